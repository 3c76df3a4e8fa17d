package GalvaTec;

/**
 * Matrix helpers for 2D homogeneous coordinates.
 * Points are {x, y, 1} and matrices are 3x3, indexed [row][column].
 *
 */
public class MathUtil {

    // multiplies two 3x3 matrices
    public static double[][] multiply( double[][] a, double[][] b ){
        double[][] m = new double[3][3];
        for( int i = 0; i < 3; i++ ){
            for( int j = 0; j < 3; j++ ){
                for( int k = 0; k < 3; k++ ){
                    m[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return m;
    }

    // multiplies a 3x3 matrix by a point {x, y, 1}
    public static double[] multiply( double[][] m, double[] v ){
        double[] u = new double[3];
        for( int i = 0; i < 3; i++ ){
            for( int k = 0; k < 3; k++ ){
                u[i] += m[i][k] * v[k];
            }
        }
        return u;
    }

    public static double[][] translationMatrix( double dx, double dy ){
        return new double[][]{ {1,0,dx}, {0,1,dy}, {0,0,1} };
    }

    public static double[][] rotationMatrix( double degrees ){
        double c = Math.cos( Math.toRadians( degrees ) );
        double s = Math.sin( Math.toRadians( degrees ) );
        return new double[][]{ {c,-s,0}, {s,c,0}, {0,0,1} };
    }

    public static double[][] scaleMatrix( double factor ){
        return new double[][]{ {factor,0,0}, {0,factor,0}, {0,0,1} };
    }
}
