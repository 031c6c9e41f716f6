/*
 * Immutable holder for two values of independent types, with equality and hash built from both
 * elements and null allowed in either slot, so pairs can act as map keys or set members.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

public final class Pair<V1, V2> {

    private final V1 first;
    private final V2 second;

    public Pair(V1 first, V2 second) {
        this.first = first;
        this.second = second;
    }

    public V1 getFirst() {
        return first;
    }

    public V2 getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass keeps equality symmetric; since the class is final this gives the
        // same result as an instanceof test.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Pair<?, ?> pair = (Pair<?, ?>) o;

        if (first != null ? !first.equals(pair.first) : pair.first != null) {
            return false;
        }
        if (second != null ? !second.equals(pair.second) : pair.second != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the elements the same way equals compares them, so equal pairs hash alike; a null
        // element counts as 0, e.g. (null, null) gives 31*0+0 = 0.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pair{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
