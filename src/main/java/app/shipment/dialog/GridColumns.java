/*
 * Maps the number of labels on a sheet to grid columns: 6 gives 2, 24 gives 3 and 40 gives 4, and
 * any other count throws IllegalArgumentException.
 */
package app.shipment.dialog;

public final class GridColumns {

    private static final int mapColumns(int num) {
        switch (num) {
            case 6:
                return 2;
            case 24:
                return 3;
            case 40:
                return 4;
            default:
                throw new IllegalArgumentException("not supported. num must be one from 6, 24 or 40");
        }
    }

    public static final int columnsFor(int num) {
        return mapColumns(num);
    }
}
