/*
 * Checks that a child's global matrix applies its own transform and then its parent's translate,
 * rotate and scale, that the inverse matrix maps the world point back, and that polygon collision
 * holds through such a transformed parent for a concave outline.
 */
package GalvaTec;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameObjectTest {

    @Test
    public void childMovesTurnsAndScalesWithItsParent(){
        GameObject parent = new GameObject( GameObject.ROOT );
        GameObject child = new GameObject( parent );
        child.translate( 1, 0 );
        parent.translate( 1, 0 );
        parent.rotate( 90 );
        parent.scale( 2 );
        // Child origin (0,0) moves to (1,0), scale 2 gives (2,0), rotating 90 degrees gives (0,2),
        // and the parent's translation gives (1,2).
        double[] world = MathUtil.multiply( child.getGlobalMatrix(), new double[]{ 0, 0, 1 } );
        assertArrayEquals( new double[]{ 1, 2, 1 }, world, 1e-9 );
        assertArrayEquals( new double[]{ 0, 0, 1 }, MathUtil.multiply( child.getInvGlobalMatrix(), world ), 1e-9 );
    }

    @Test
    public void collidesThroughParentsForAConcaveOutline(){
        GameObject parent = new GameObject( GameObject.ROOT );
        parent.translate( 1, 1 );
        parent.rotate( 90 );
        parent.scale( 0.5 );
        // Arms span x 0 to 1 and 2 to 3 up to y 3, the base spans y 0 to 1, and the notch is x 1
        // to 2 above y 1.
        double[] u = { 0,0, 3,0, 3,3, 2,3, 2,1, 1,1, 1,3, 0,3 }; // a U shape
        PolygonalGameObject poly = new PolygonalGameObject( parent, u, null, null );
        // collides takes world points, so each probe is written in the polygon's local coordinates
        // and mapped through this matrix.
        double[][] m = poly.getGlobalMatrix();
        assertTrue( poly.collides( MathUtil.multiply( m, new double[]{ 0.5, 2, 1 } ) ) ); // left arm
        assertTrue( poly.collides( MathUtil.multiply( m, new double[]{ 2.5, 2, 1 } ) ) ); // right arm
        // A horizontal line at this height passes through the notch floor's vertices, an edge case
        // for counting crossings.
        assertTrue( poly.collides( MathUtil.multiply( m, new double[]{ 0.5, 1, 1 } ) ) ); // level with the notch's floor
        assertFalse( poly.collides( MathUtil.multiply( m, new double[]{ 1.5, 2, 1 } ) ) ); // in the notch
        assertFalse( poly.collides( MathUtil.multiply( m, new double[]{ -0.5, 2, 1 } ) ) ); // left of it
        assertFalse( poly.collides( MathUtil.multiply( m, new double[]{ 4, 0.5, 1 } ) ) ); // right of it
    }
}
