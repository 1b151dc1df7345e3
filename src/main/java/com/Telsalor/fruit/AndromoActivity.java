package com.Telsalor.fruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * AppCompat base of the photo-gallery screens. onCreate sets the screen's layout through
 * setContentView(), shows the action bar with Up where a parent screen is reachable, and logs the
 * screen view; Up returns to the first parent that getParentClassNamesArray names.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable() && getParentClass() != null);
        }
        Analytics.logEvent(getActivityTypeForAnalytics(), "View", getActivityTitleForAnalytics());
    }

    /** Sets this screen's layout. */
    protected abstract void setContentView();

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    /** Whether the screen colours its window itself; when false the theme's colours stand. */
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /** Class names of the screens that Up may return to, nearest first. */
    public String[] getParentClassNamesArray() {
        return new String[0];
    }

    /** A detail screen takes the style that getDetailOverridesResId names over its theme. */
    protected boolean isDetailActivity() {
        return false;
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected boolean isParentReachable() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    /** Called when ads held back at the start may load; screens fill their ad containers again. */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        Class<?> parent = getParentClass();
        if (parent == null) {
            return super.onSupportNavigateUp();
        }
        Intent up = new Intent(this, parent);
        up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(up);
        finish();
        return true;
    }

    /** The first named parent that is another screen and loads, or null. */
    Class<?> getParentClass() {
        for (String name : getParentClassNamesArray()) {
            if (!name.equals(getClass().getName())) {
                try {
                    return Class.forName(name);
                } catch (ClassNotFoundException ex) {
                    // Try the next name.
                }
            }
        }
        return null;
    }

    /** Tells whether a context's theme is of a family, by the theme's resource name. */
    public static class ThemeChecker {
        public boolean isTheme(Context context, String family) {
            int themeResId = ThemeResolver.resolve(context);
            return themeResId != 0 && context.getResources().getResourceEntryName(themeResId)
                    .toLowerCase(Locale.ROOT).contains(family.toLowerCase(Locale.ROOT));
        }
    }

    /** Tells whether Up can reach a parent: a theme of the family, and a parent screen named. */
    public static class ReachabilityChecker {
        public boolean isParentReachable(Activity activity, String family) {
            return new ThemeChecker().isTheme(activity, family) && activity instanceof AndromoActivity
                    && ((AndromoActivity) activity).getParentClass() != null;
        }
    }
}
