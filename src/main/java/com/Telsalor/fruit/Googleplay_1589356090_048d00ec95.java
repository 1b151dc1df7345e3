package com.Telsalor.fruit;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1589356090_048d00ec95 {
public void runIntent(final Context context) {
 String sublink = context.getApplicationContext().getResources().getString(R.string.Googleplay_1589356090_048d00ec95_sublink);
 if(FeatureCheck.isAmazonMarket()) {
  String packageByName = FeatureCheck.extractPackageName(sublink);
  // An empty package name shows a toast and opens nothing.
  if(packageByName.length() > 0) {
   String uri1 = "amzn://apps/" + packageByName;
   String uri2 = "http://www.amazon.com/gp/mas/dl/" + packageByName;
   FeatureCheck.openUri(context, uri1, uri2);
   Analytics.logEvent("Market", uri1, null);
  } else {
   Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
  }
 } else if(FeatureCheck.isCustomMarket()) {
  String uri = FeatureCheck.getCustomMarketLink(context, sublink);
  // A null or empty custom link does nothing: no toast and no event.
  if(uri != null && !uri.equals("")) {
   FeatureCheck.openUri(context, uri, uri);
   Analytics.logEvent("Market", uri, null);
  }
 } else {
  String uri1 = "market://" + sublink;
  String uri2;
  if(sublink.startsWith("details?") || sublink.startsWith("developer?"))
   uri2 = "http://play.google.com/store/apps/";
  else if(sublink.startsWith("dev?"))
   uri2 = "https://play.google.com/store/apps/";
  else
   uri2 = "http://play.google.com/store/";
  uri2 = uri2 + sublink;
  FeatureCheck.openUri(context, uri1, uri2);
  Analytics.logEvent("Market", uri1, null);
 }
}
 
}
