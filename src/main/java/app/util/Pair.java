/*
 * Holds two public, mutable values and compares and hashes pairs by those values.
 */
package app.util;

public class Pair<F, S> {

    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns true for the same reference, including both null; otherwise a non-null o1 decides
     * through equals.
     */
    private boolean valuesEqual(Object o1, Object o2) {
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    @Override
    public boolean equals(Object o) {
        // A null o fails instanceof and returns false. Type arguments are erased, so pairs with
        // equal values are equal whatever types they were declared with.
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> otherPair = (Pair<?, ?>) o;
        return valuesEqual(otherPair.first, this.first) && valuesEqual(otherPair.second, this.second);
    }

    @Override
    public int hashCode() {
        // Null counts as 0 and the two halves are XORed, so Pair("a", "a") hashes to 0. Pair(x, y)
        // and Pair(y, x) also collide.
        int f = (first == null) ? 0 : first.hashCode();
        int s = (second == null) ? 0 : second.hashCode();
        return f ^ s;
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
