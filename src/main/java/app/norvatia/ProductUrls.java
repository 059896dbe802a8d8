/*
 * Builds product-page and price-graph URLs from an ASIN by template substitution, and supplies a
 * Picasso downloader whose OkHttp client sends a fixed mobile-browser User-Agent. Templates mark
 * the ASIN with the literal text code and the API key with %key%.
 */
package app.norvatia;

import okhttp3.Response;

import kotlin.text.StringsKt;

import app.util2.StringKt;

public final class ProductUrls {
   public static final ProductUrls INSTANCE = new ProductUrls();

   private ProductUrls() {
   }

   private static final Response withUserAgent(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
      // Runs for every request through the interceptor in createDownloader, replacing any
      // User-Agent header already set.
      return chain.proceed(chain.request().newBuilder()
            .header("User-Agent",
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36")
            .build());
   }

   private final String buildUrl(String template, String code, String key) {
      // Every case-sensitive occurrence of code is replaced first, then %key%, with a null key
      // becoming empty; ASIN B0001 in a template ending in dp/code gives dp/B0001.
      return StringsKt.replace(StringsKt.replace(template, "code", code, false), "%key%", StringKt.orEmpty(key), false);
   }

   // Uses null for the key when bit 4 is set in mask.
   static String buildUrlWithDefaults(ProductUrls urls, String template, String code, String key, int mask, Object marker) {
      // The two product-page templates contain no %key%, so the null key has no effect there.
      return urls.buildUrl(template, code, (mask & 4) != 0 ? null : key);
   }

   public final String amazonUrl(String asin) {
      return buildUrlWithDefaults(this, "http://amazon.co.jp/dp/code", asin, null, 4, null);
   }

   public final com.squareup.picasso.Downloader createDownloader() {
      okhttp3.OkHttpClient downloadClient = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> withUserAgent(chain)).build();
      return new com.squareup.picasso.OkHttp3Downloader(downloadClient);
   }

   public final String priceHistoryUrl(String asin, String apiKey) {
      // A null key selects the keyless graph template; otherwise the key is substituted into
      // %key%.
      String template = apiKey == null ? "https://graph.keepa.com/pricehistory.png?asin=code&domain=co.jp&salesrank=1" : "https://api.keepa.com/graphimage?asin=code&domain=co.jp&salesrank=1&key=%key%";
      return this.buildUrl(template, asin, apiKey);
   }

   public final String keepaUrl(String asin) {
      return buildUrlWithDefaults(this, "https://keepa.com/#!product/5-code", asin, null, 4, null);
   }
}
