package GalvaTec;

/**
* A frog game object that can jump and land, composed of several
* polygonal and circular objects.
*
*/
public class MyCoolGameObject extends GameObject {

    // colour definitions
    static final double[] COL_BODY = {0,1,0.2,1};
    static final double[] COL_LINE = {0.3,0.3,0.3,1};
    static final double[] COL_WHITE = {1,1,1,1};
    static final double[] COL_BLACK = {0,0,0,1};
    static final double[] COL_LEG = {0.2,0.8,0.4,1};

    // state information
    private boolean jumping;
    private boolean falling;
    private boolean paused;
    private double jumpTime;
	private double fallTime;
    private double pauseTime;
	
    // key down flags for horizontal movement
    private boolean left;
    private boolean right;
	
	// all the various parts
    private PolygonalGameObject body; // the body is the parent of all the transforms
	private PolygonalGameObject frontLeg;
	private PolygonalGameObject backLeg;
	private CircularGameObject eye;
    private CircularGameObject pupil;
    
    // constructs and builds the parts of the frog, and sets the initial
    // state to landed (not jumping, not paused)
    public MyCoolGameObject(){
        super(ROOT);
        build();
        // Seeding all three timers gives update() and the pause offset arithmetic a real baseline
        // even before the first jump or fall.
        jumpTime = System.currentTimeMillis();
        fallTime = System.currentTimeMillis();
        pauseTime = System.currentTimeMillis();
		left = false;
		right = false;
		jumping = false;
		// falling is never assigned here and keeps Java's default of false, so the frog starts
		// landed like in the other constructor.
		paused = false;
    }
    
    // constructs and builds the parts of the frog, and sets the initial 
	// parent and state to landed, not paused
    public MyCoolGameObject(GameObject parent){
        super(parent);
        build();
		left = false;
		right = false;
        jumping = false;
        jumpTime = System.currentTimeMillis();
        fallTime = System.currentTimeMillis();
        pauseTime = System.currentTimeMillis();
        paused = false;
    }
    
    // builds the parts of the frog and sets the hierarchy
    private void build() { 
		double[] bodyPoints = {
			-0.25, 0.05, -0.25, -0.05, -0.08, -0.25, 0.05, -0.25, 
			0.25, -0.05, 0.25, 0.1, 0.16, 0.25, -0.05, 0.25
		}; // points for the frog's body
        // Eye and legs hang off the body and the pupil off the eye, so each part moves with its
        // parent.
        body = new PolygonalGameObject( this, bodyPoints, COL_BODY, null ); 
		// build components						 
        eye = new CircularGameObject( body, 0.12, COL_WHITE, null );   
        eye.translate( 0.14,0.13 );		
        pupil = new CircularGameObject( eye, 0.1, COL_BLACK, null );   
        pupil.scale( 0.5 );
		pupil.translate( 0.01,0.01 );		
        double frontLegPoints[] = {0,0, 0.12,0.04, 0.09,-0.15, 0.045,-0.15}; // points for the frog's front leg
        frontLeg = new PolygonalGameObject( body, frontLegPoints, COL_LEG, COL_LINE );    
        frontLeg.translate( 0.1, -0.1 );	
		frontLeg.scale( 1.2 );		
        double backLegPoints[] = {0,0, 0.4,-0.4, 0.35,-0.45, 0,-0.45, -0.2,-0.3}; // points for the frog's back leg
        backLeg = new PolygonalGameObject( body, backLegPoints, COL_LEG, COL_LINE );  
        // to make the legs look better
        backLeg.translate( -0.25, -0.05 );	
        backLeg.scale( 0.45 );		
    }
    
    // makes state changes for jumping
    public void jump(){
        if( jumping || falling ) return; // already jumping, can't do it again until it lands
        jumping = true; // set jumping state
        jumpTime = System.currentTimeMillis(); // set the time for this jump, used for movement
        // These three leg changes are reversed by exactly the opposite three in land(); keep the
        // pairs matched or the legs drift further on every hop.
        frontLeg.rotate(  -45 ); // rotate the front legs
        backLeg.rotate(  -90 ); // rotate the back legs
        backLeg.translate( 0.1,0 ); // to make the legs more dynamic (by shifting the centre of scaling/rotation)
    }
    
    // makes state changes for falling (not stable)
    public void fall(){
        if( falling ) return; // already falling, can't do it again until it lands
        // When already jumping the legs are already posed, so only a fall from rest applies the
        // pose; doing it twice would leave land() undoing only one of them.
        if( !jumping ){  // just stepped off a rock (uphill)
            // simulate a jump in the animation to have the front and back legs animate
            jumpTime = System.currentTimeMillis(); // set the time for this jump, used for movement
            frontLeg.rotate(  -45 ); // rotate the front legs
            backLeg.rotate(  -90 ); // rotate the back legs
            backLeg.translate( 0.1,0 ); // to make the legs more dynamic (by shifting the centre of scaling/rotation)
        }
        falling = true; // set falling state
        fallTime = System.currentTimeMillis(); // set the time for this fall, used for movement
        // Clearing jumping makes update() switch to fallTime and the falling branch.
        jumping = false;	
    }
	
    // reset the jump state and rotation of the legs, based on any 
	// jumping or falling
    public void land(){
        if( !falling && !jumping ) return; // not falling or jumping, can't land
        falling = false; // reset falling state
        jumping = false; // to cancel both jumping and falling if needed
        frontLeg.rotate(  45 ); // rotate the front legs
        backLeg.rotate(  90 ); // rotate the back legs
        backLeg.translate( -0.1,0 ); // reset the shift (to keep it simple)
        // Each landing lowers the frog by 0.01.
        translate( 0.0, -0.01 ); // 'feet' hit the ground
    }

    // pausing the game
    public void setPaused( boolean value ){
        paused = value;
        if( paused ){
            pauseTime = System.currentTimeMillis();
        }else{
            // unpausing: offset the start times by the length of the pause so
            // that the motion continues from where it stopped
            double offset = jumpTime - pauseTime;
            jumpTime = System.currentTimeMillis() + offset;
            offset = fallTime - pauseTime;
            fallTime = System.currentTimeMillis() + offset;
        }
    }

	// whether the frog is currently jumping
    public boolean isJumping(){
        return jumping;
    }
    
	// whether the frog is currently falling
    public boolean isFalling(){
        return falling;
    }
    
	// enlarges or shrinks the pupil
    public void setWideEyed( boolean value ){
        // 2 and 0.5 are reciprocals, so each true call should be paired with one false call to
        // return the pupil to its built size.
        pupil.scale( value?2:0.5 );
    }
    
	// turn on keydown flag
    public void leftOn(){
		left = true;
    }
    
	// turn off keydown flag
    public void leftOff(){
		left = false;
    }
    
	// turn on keydown flag
    public void rightOn(){
		right = true;
    }
    
	// turn off keydown flag
    public void rightOff(){
		right = false;
    }
    
    @Override
    public void update( double amountFromLastCall ){
        if( paused ) return; // don't do anything, frog is doing nothing
        // When neither jumping nor falling, fallTime is picked but no movement uses it.
        double timer = jumping?jumpTime:fallTime; // used whichever one is correct for this state
        // Milliseconds to seconds; the jump apex is at 0.5 here.
        double elapsed = (System.currentTimeMillis()-timer)/1000; // how long we've been jumping
        // assign x-motion based on keys
        double dx = 0.0; // how much to shift 
        if( left ) dx -= amountFromLastCall;
        if( right ) dx += amountFromLastCall;
        // Horizontal keys only move the frog while airborne; on the ground dx is discarded.
        if( jumping ){
            // Upward step is 8*(0.5-elapsed) times amountFromLastCall: at elapsed 0.25 it is 2
            // times, and it reaches 0 at the apex.
            translate(dx, amountFromLastCall*8*(0.5-elapsed) );
            if( elapsed > 0.5 ) fall(); // crossed apex, now falling
        }else if( falling ){
            // Drop per call grows with the square of fall time and ignores amountFromLastCall: at
            // 0.2 s it is 0.02.
            translate(dx, -elapsed*elapsed/2);
        }
    }
	
    // return the world coordinates of the end points of the legs
    public double[] getFeet(){
        // Returns every vertex of both legs, not only the tips: front leg pairs first, then back
        // leg pairs starting at index frontLegPoints.length.
        double[] frontLegPoints = frontLeg.getPoints(); // get front leg points
        double[] backLegPoints = backLeg.getPoints(); // get back leg points
        double[] feet = new double[ frontLegPoints.length + backLegPoints.length ]; // a place to store these
        // go through the front leg points and get the world coordinate
        for( int i = 0; i < frontLegPoints.length; i += 2 ){ 
            // The third component 1.0 makes the point homogeneous so the matrix translation
            // applies.
            double[] localPoint = {frontLegPoints[i],frontLegPoints[i+1],1.0}; // local coordinate
            double[] globalPoint = MathUtil.multiply( frontLeg.getGlobalMatrix(), localPoint );
            feet[i] = globalPoint[0]; // add to list
            feet[i+1] = globalPoint[1]; // add to list
        }
        // go through the back leg points and get the world coordinates
        for( int i = 0; i < backLegPoints.length; i += 2 ){
            double[] localPoint = {backLegPoints[i],backLegPoints[i+1],1.0}; // local coordinate
            double[] globalPoint = MathUtil.multiply( backLeg.getGlobalMatrix(), localPoint );
            feet[i+frontLegPoints.length] = globalPoint[0]; // add to list
            feet[i+frontLegPoints.length+1] = globalPoint[1]; // add to list
        }
        return feet;
    }
}
