// Device stand-in: Java versions of libGDX Matrix4's native methods (column-major 4x4 matrices),
// which the native library used on this machine's processor may lack.
package com.velbebex.device;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.math.Matrix4", isInAndroidSdk = false)
public class ShadowMatrix4 {

    @Implementation
    protected static void mul(float[] mata, float[] matb) {
        float[] result = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) sum += mata[row + 4 * k] * matb[k + 4 * col];
                result[row + 4 * col] = sum;
            }
        }
        System.arraycopy(result, 0, mata, 0, 16);
    }

    /** Transforms numVecs vectors of three floats, stride floats apart, in place. */
    private static void transform(float[] mat, float[] vecs, int offset, int numVecs, int stride, boolean translate, boolean project) {
        for (int v = offset; v < offset + numVecs * stride; v += stride) {
            float x = vecs[v], y = vecs[v + 1], z = vecs[v + 2];
            float t = translate ? 1 : 0;
            float w = project ? x * mat[3] + y * mat[7] + z * mat[11] + mat[15] : 1;
            for (int i = 0; i < 3; i++) {
                vecs[v + i] = (x * mat[i] + y * mat[4 + i] + z * mat[8 + i] + t * mat[12 + i]) / w;
            }
        }
    }

    @Implementation
    protected static void mulVec(float[] mat, float[] vec) {
        transform(mat, vec, 0, 1, 3, true, false);
    }

    @Implementation
    protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, true, false);
    }

    @Implementation
    protected static void prj(float[] mat, float[] vec) {
        transform(mat, vec, 0, 1, 3, true, true);
    }

    @Implementation
    protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, true, true);
    }

    @Implementation
    protected static void rot(float[] mat, float[] vec) {
        transform(mat, vec, 0, 1, 3, false, false);
    }

    @Implementation
    protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        transform(mat, vecs, offset, numVecs, stride, false, false);
    }

    @Implementation
    protected static boolean inv(float[] values) {
        Matrix4 matrix = new Matrix4(values);
        if (matrix.det() == 0) return false;
        System.arraycopy(matrix.inv().val, 0, values, 0, 16);
        return true;
    }

    @Implementation
    protected static float det(float[] values) {
        return new Matrix4(values).det();
    }
}
