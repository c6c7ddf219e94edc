// Stand-in for a library's insets value.
package h0;

public final class d_2 {

    public final int left, top, right, bottom;

    public d_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The larger of each side. */
    public static d_2 b(d_2 x, d_2 y) {
        return new d_2(Math.max(x.left, y.left), Math.max(x.top, y.top),
                Math.max(x.right, y.right), Math.max(x.bottom, y.bottom));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) return false;
        d_2 other = (d_2) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
