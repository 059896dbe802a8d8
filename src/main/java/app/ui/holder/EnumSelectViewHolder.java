/*
 * Pairs the title text and image of one selectable row, both required non-null, with value
 * equality, hashing and a toString built from those two views.
 */
package app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

public final class EnumSelectViewHolder {
    private final TextView selectTitle;
    private final ImageView selectImage;

    /**
     * Throws at construction if either view is null, which is what lets hashCode call hashCode on
     * both fields without a null check.
     */
    public EnumSelectViewHolder(TextView selectTitle, ImageView selectImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectTitle, "selectTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectImage, "selectImage");
        this.selectTitle = selectTitle;
        this.selectImage = selectImage;
    }

    public final ImageView getSelectImage() {
        return this.selectImage;
    }

    public final TextView getSelectTitle() {
        return this.selectTitle;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnumSelectViewHolder)) {
            return false;
        }
        EnumSelectViewHolder enumSelectViewHolder = (EnumSelectViewHolder) other;
        // areEqual treats two nulls as equal and otherwise defers to equals; the title is compared
        // first, and a mismatch returns false at once.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectTitle, enumSelectViewHolder.selectTitle)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectImage, enumSelectViewHolder.selectImage)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With a title hash of 3 and an image hash of 4, the result is 3 * 31 + 4 = 97.
        return (this.selectTitle.hashCode() * 31) + this.selectImage.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "EnumSelectViewHolder(selectTitle=" + this.selectTitle + ", selectImage=" + this.selectImage + ")";
    }
}
