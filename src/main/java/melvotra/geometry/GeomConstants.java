/*
 * Shared geometric constants.
 */
package melvotra.geometry;

import javax.vecmath.Vector3d;

/**
 * The zero vector (0, 0, 0), as Vector3d's no-argument constructor gives it.
 */
public final class GeomConstants
{
    private GeomConstants() {}

    public static final Vector3d VEC3D_ZERO = new Vector3d();
}
