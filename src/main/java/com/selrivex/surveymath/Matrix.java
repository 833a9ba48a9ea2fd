/*
 * Holds a dense rows-by-cols array of doubles. transpose, times and minus return a new matrix and
 * leave both operands as they were, while invertGaussJordan overwrites this one. The constructors
 * copy the values given, so later changes to the caller's arrays do not reach the matrix.
 */
package com.selrivex.surveymath;

/**
 * 矩阵运算（最小二乘平差用）：转置、乘、减、Gauss-Jordan 求逆
 */
public class Matrix {
    private final int rows;
    private final int cols;
    private final double[][] data;

    public Matrix(double[][] values) {
        rows = values.length;
        // An empty outer array gives a 0 by 0 matrix; otherwise the first row's length sets cols
        // for every row.
        cols = rows == 0 ? 0 : values[0].length;
        data = new double[rows][cols];
        for (int i = 0; i < rows; i++)
            System.arraycopy(values[i], 0, data[i], 0, cols);
    }

    public Matrix(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        data = new double[rows][cols];
    }

    // 按行填充
    public Matrix(int rows, int cols, double[] values) {
        this(rows, cols);
        // Element (i, j) is values[i * cols + j]; e.g. 2 by 3 from {1,2,3,4,5,6} gives rows 1 2 3
        // and 4 5 6.
        for (int i = 0; i < rows; i++)
            System.arraycopy(values, i * cols, data[i], 0, cols);
    }

    public double getElement(int row, int col) {
        return data[row][col];
    }

    public Matrix transpose() {
        Matrix t = new Matrix(cols, rows);
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < cols; j++)
                t.data[j][i] = data[i][j];
        return t;
    }

    public Matrix times(Matrix b) {
        if (cols != b.rows) throw new IllegalArgumentException("matrix sizes do not match");
        Matrix c = new Matrix(rows, b.cols);
        for (int i = 0; i < rows; i++)
            for (int k = 0; k < cols; k++) {
                double a = data[i][k];
                for (int j = 0; j < b.cols; j++)
                    c.data[i][j] += a * b.data[k][j];
            }
        return c;
    }

    public Matrix minus(Matrix b) {
        if (rows != b.rows || cols != b.cols) throw new IllegalArgumentException("matrix sizes do not match");
        Matrix c = new Matrix(rows, cols);
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < cols; j++)
                c.data[i][j] = data[i][j] - b.data[i][j];
        return c;
    }

    /**
     * 全选主元 Gauss-Jordan 法原地求逆；奇异矩阵返回 false（矩阵内容不再可用）
     */
    public boolean invertGaussJordan() {
        // Only meaningful for a square matrix: the size is taken from rows and every loop runs to
        // n.
        int n = rows;
        int[] rowSwap = new int[n];
        int[] colSwap = new int[n];
        for (int k = 0; k < n; k++) {
            double max = 0;
            // Full pivoting: the largest magnitude in the remaining lower-right block is chosen,
            // and its row and column are recorded so the swaps can be undone.
            for (int i = k; i < n; i++)
                for (int j = k; j < n; j++)
                    if (Math.abs(data[i][j]) > max) {
                        max = Math.abs(data[i][j]);
                        rowSwap[k] = i;
                        colSwap[k] = j;
                    }
            // An all-zero remaining block means the matrix is singular; the swaps and scaling
            // already done are left in place.
            if (max == 0) return false;
            swapRows(k, rowSwap[k]);
            swapCols(k, colSwap[k]);
            data[k][k] = 1.0 / data[k][k];
            for (int j = 0; j < n; j++)
                if (j != k) data[k][j] *= data[k][k];
            for (int i = 0; i < n; i++)
                if (i != k)
                    for (int j = 0; j < n; j++)
                        if (j != k) data[i][j] -= data[i][k] * data[k][j];
            for (int i = 0; i < n; i++)
                if (i != k) data[i][k] = -data[i][k] * data[k][k];
        }
        // Swaps are undone in reverse order with roles exchanged: a row swap made on the way
        // becomes a column swap of the inverse, and a column swap becomes a row swap.
        for (int k = n - 1; k >= 0; k--) {
            swapCols(k, rowSwap[k]);
            swapRows(k, colSwap[k]);
        }
        return true;
    }

    private void swapRows(int a, int b) {
        if (a == b) return;
        double[] t = data[a];
        data[a] = data[b];
        data[b] = t;
    }

    private void swapCols(int a, int b) {
        if (a == b) return;
        for (int i = 0; i < rows; i++) {
            double t = data[i][a];
            data[i][a] = data[i][b];
            data[i][b] = t;
        }
    }
}
