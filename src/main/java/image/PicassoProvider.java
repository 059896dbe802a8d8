package image;

import com.squareup.picasso.Picasso;

/**
 * Gives views the Picasso instance of their host. The host may build its own instance (for
 * example one whose downloader adds the headers the price-history chart needs).
 */
public interface PicassoProvider {
    Picasso getPicasso();
}
