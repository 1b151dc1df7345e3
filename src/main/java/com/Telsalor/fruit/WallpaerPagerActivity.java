package com.Telsalor.fruit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Full-screen pager over the wallpaper list that RecyclerViewAdapter passes in "list", opened at
 * "pos".
 */
public class WallpaerPagerActivity extends AppCompatActivity {

    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        ViewPager viewPager = findViewById(R.id.viewPager);
        adapter = new PagerAdapter(this, list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
    }

    @Override
    protected void onDestroy() {
        // Tasks already started still finish; the pool's threads then end.
        adapter.executorService.shutdown();
        super.onDestroy();
    }
}
