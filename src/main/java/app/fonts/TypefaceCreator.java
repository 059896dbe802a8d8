/*
 * Builds Typeface objects from font resources or streams by copying the bytes to a temporary file,
 * loading that file and then deleting the copy. findBestFont picks, from several font
 * descriptions, the one nearest a requested bold and italic style, using a shared scoring routine
 * that works on any description type through WeightSelector. Copy or load failures return null
 * instead of throwing.
 */
package app.fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

class TypefaceCreator {

    private ConcurrentHashMap<Long, FontFamilyFilesResourceEntry> fontFamilyCache = new ConcurrentHashMap<>();

    /**
     * Lets findBestMatch score any font description type by reading only its weight and italic
     * flag.
     */
    private interface WeightSelector<T> {

        int getWeight(T item);

        boolean isItalic(T item);
    }

    // Scores each entry by its distance from the requested weight; an italic mismatch adds the smaller penalty.
    private static <T> T findBestMatch(final T[] typefaces, final int style,
                                       final WeightSelector<T> selector) {

        // The style's bold bit maps to weight 700; without it the target is 400.
        final int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;

        final boolean targetItalic = (style & Typeface.ITALIC) != 0;

        int minIndex = Integer.MAX_VALUE;
        T typeface = null;

        for (T entry : typefaces) {

            final int currentWeight = selector.getWeight(entry);

            // Weight distance counts double, so any weight gap outweighs the italic penalty of 1.
            // Example: for a bold upright request, weight 700 italic scores 1 and beats weight 600
            // upright, which scores 200.
            int index = Math.abs(currentWeight - targetWeight) * 2;

            if (selector.isItalic(entry) != targetItalic) {

                index += 1;

            }

            // The strict comparison keeps the earliest entry on a tie; an empty array returns
            // null.
            if (typeface == null || minIndex > index) {

                typeface = entry;

                minIndex = index;

            }

        }

        return typeface;

    }

    public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {

        final File tmpFile = FontFileUtils.getTempFile(context);
        // Without a temp file nothing can be loaded.
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // The file could not be turned into a Typeface.
            return null;
        } finally {
            // Runs after success and after every failure, so the copy is always removed.
            tmpFile.delete();
        }
    }

    protected FontInfo findBestFont(final FontInfo[] fonts, int style) {

        // Scores FontInfo entries by their own weight and italic flag.
        return findBestMatch(fonts, style, new WeightSelector<FontInfo>() {
            @Override
            public int getWeight(FontInfo family) {
                return family.getWeight();
            }

            @Override
            public boolean isItalic(FontInfo family) {
                return family.isItalic();
            }
        });
    }

    public Typeface createFromFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {

        throw new NullPointerException();
    }

    protected Typeface createFromStream(Context context, InputStream stream) {

        File tmpFile = FontFileUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Same copy, load and delete sequence as createFromResources, with the bytes taken
            // from a stream.
            if (!FontFileUtils.copyStreamToFile(tmpFile, stream)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // The file could not be turned into a Typeface.
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromFonts(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int attrs) {

        throw new NullPointerException();
    }

}
