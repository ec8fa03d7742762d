/*
 * Holds three int color values as an immutable value object, with field-by-field equality, hashing
 * and a readable string form.
 */
package app.ui.style;



public final class StyleData {

    public final int themeColor;

    public final int primaryTextColor;

    public final int colorAccent;

    public StyleData(int themeColor, int primaryTextColor, int colorAccent) {
        this.themeColor = themeColor;
        this.primaryTextColor = primaryTextColor;
        this.colorAccent = colorAccent;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all three fields must match, compared
        // in declaration order, and null or any other type gives false.
        if (this == other) {
            return true;
        } else if (other instanceof StyleData) {
            StyleData that = (StyleData) other;
            if (this.themeColor != that.themeColor) {
                return false;
            } else if (this.primaryTextColor != that.primaryTextColor) {
                return false;
            } else {
                return this.colorAccent == that.colorAccent;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Computes (themeColor*31 + primaryTextColor)*31 + colorAccent and wraps silently on
        // overflow. For example, 1, 2 and 3 give (31+2)*31+3 = 1026, and equal objects always hash
        // equally.
        int result = Integer.hashCode(this.themeColor) * 31;
        result = (result + Integer.hashCode(this.primaryTextColor)) * 31;
        return Integer.hashCode(this.colorAccent) + result;
    }

    @Override
    public final String toString() {
        // Produces text such as StyleData(themeColor=1, primaryTextColor=2, colorAccent=3), with
        // each color printed as a signed decimal int.
        StringBuilder builder = new StringBuilder("StyleData(themeColor=");
        builder.append(this.themeColor);
        builder.append(", primaryTextColor=");
        builder.append(this.primaryTextColor);
        builder.append(", colorAccent=");
        return builder.append(this.colorAccent).append(')').toString();
    }
}
