/*
 * Exercises the frog's movement states without rendering: that a jump rises then turns to falling,
 * that landing restores the feet to their rest pose less a small drop, that jumping while airborne
 * changes nothing, that pause freezes the arc and resuming continues it, and that arrows move the
 * frog only while it is in the air. The timing tests mix Thread.sleep with update calls, so their
 * outcomes depend on real elapsed time as well as on update's argument.
 */
package GalvaTec;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyCoolGameObjectTest {

    // world coordinates of the frog's origin
    private static double x( GameObject o ){ return o.getGlobalMatrix()[0][2]; }
    /**
     * The translation column of the global matrix is the origin's world position.
     */
    private static double y( GameObject o ){ return o.getGlobalMatrix()[1][2]; }

    @Test
    public void jumpRisesThenFallsAfterTheApex() throws Exception {
        MyCoolGameObject frog = new MyCoolGameObject();
        frog.jump();
        frog.update( 0.1 );
        assertTrue( y( frog ) > 0.3 );
        // The sleep carries the jump past the point where it should have turned to falling.
        Thread.sleep( 550 );
        frog.update( 0.1 );
        assertTrue( frog.isFalling() && !frog.isJumping() );
        double apex = y( frog );
        Thread.sleep( 50 );
        frog.update( 0.1 );
        assertTrue( y( frog ) < apex );
    }

    @Test
    public void landingPutsEveryFootBackLessTheDrop(){
        MyCoolGameObject frog = new MyCoolGameObject();
        double[] rest = frog.getFeet();
        frog.jump();
        // Index 3 is the second foot's y.
        assertNotEquals( rest[3], frog.getFeet()[3], 0.01 ); // legs posed
        frog.fall(); // crossing the apex keeps the pose
        frog.land();
        assertFeetDropped( rest, frog.getFeet(), 0.01 );
        frog.fall(); // a fall from rest poses the legs too
        frog.land();
        frog.land(); // a landing on the ground does nothing
        // Two landings from the air drop it 0.01 each for 0.02, while the third landing, already
        // grounded, adds nothing.
        assertFeetDropped( rest, frog.getFeet(), 0.02 );
    }

    private static void assertFeetDropped( double[] rest, double[] feet, double drop ){
        for( int i = 0; i < rest.length; i += 2 ){
            // x must come back exactly; only y is lowered.
            assertEquals( rest[i], feet[i], 1e-9 );
            assertEquals( rest[i+1] - drop, feet[i+1], 1e-9 );
        }
    }

    @Test
    public void jumpInTheAirIsIgnored(){
        MyCoolGameObject frog = new MyCoolGameObject();
        frog.jump();
        double[] posed = frog.getFeet();
        // A second jump mid-jump must leave the pose untouched.
        frog.jump();
        assertArrayEquals( posed, frog.getFeet(), 1e-9 );
        frog.fall();
        // A jump while falling must neither restart the jump nor re-pose the legs.
        frog.jump();
        assertTrue( frog.isFalling() && !frog.isJumping() );
        assertArrayEquals( posed, frog.getFeet(), 1e-9 );
    }

    @Test
    public void pauseFreezesAndResumeGoesOnAlongTheArc() throws Exception {
        MyCoolGameObject frog = new MyCoolGameObject();
        frog.jump();
        Thread.sleep( 200 );
        frog.setPaused( true );
        double y = y( frog );
        Thread.sleep( 400 );
        frog.update( 0.1 );
        assertEquals( y, y( frog ), 0 );
        frog.setPaused( false );
        frog.update( 0.1 );
        // 0.2 s into the jump it still rises, by about 0.1*8*(0.5-0.2)
        assertTrue( frog.isJumping() );
        // The expected rise of about 0.24 leaves margin above 0.15.
        assertTrue( y( frog ) - y > 0.15 );
    }

    @Test
    public void arrowsMoveTheFrogOnlyInTheAir(){
        MyCoolGameObject frog = new MyCoolGameObject();
        frog.rightOn();
        frog.update( 0.1 );
        // On the ground a held arrow moves nothing.
        assertEquals( 0, x( frog ), 0 );
        frog.jump();
        frog.update( 0.1 );
        // Airborne, 0.1 s of right arrow moves it 0.1.
        assertEquals( 0.1, x( frog ), 1e-9 );
        frog.rightOff();
        frog.leftOn();
        frog.fall();
        frog.update( 0.1 );
        // Falling counts as in the air, so left takes it back to 0.
        assertEquals( 0, x( frog ), 1e-9 );
    }
}
