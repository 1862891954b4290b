// Stand-in for a renamed internal of Tencent's location SDK (a dense double matrix) that the decompiled
// app/location/ArSdkCore.java and LocationLog.kt use; only the called members.
package app.location;

import java.util.Arrays;

public final class Matrix {
    public final int rows;
    public final int cols;
    public final double[][] data;

    public Matrix(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.data = new double[rows][cols];
    }

    public void fill(double value) {
        for (double[] row : data) {
            Arrays.fill(row, value);
        }
    }
}
