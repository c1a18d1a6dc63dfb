/*
 * A mutable float vector of three components; set overwrites all three together.
 */
package ralrarex.android.gl.math;

public final class Vector {
    public float x;
    public float y;
    public float z;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
