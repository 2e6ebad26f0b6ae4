/*
 * Renders an animated live-wallpaper scene with OpenGL ES: a background image, stripe sprites
 * driven by ball objects, pulsing textured rings, a crest and an optional FPS label. A Handler
 * loop started in the constructor moves the balls in the shared Objects.myballs list about every
 * 30 ms, while the render callbacks draw them. onSurfaceCreated builds the GL wrapper, loads font
 * and picture vertexes once, applies the saved preferences and only then clears bPause.
 * onSurfaceChanged sets the projection, and onDrawFrame clears the buffers and calls draw_all.
 * Static animators, angle and bPause carry state across frames, and release stops the update loop
 * and frees every texture and vertex.
 */
package com.beldador.championbelt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.beldador.championbelt.GLWallpaperService.GLWallpaperService;
import com.beldador.championbelt.graphics.OpenGL;
import com.beldador.championbelt.graphics.Utils;
import com.beldador.championbelt.graphics.Vertexes;
import com.beldador.championbelt.texts.DynamicText;
import com.beldador.championbelt.texts.DynamicText3D;
import com.beldador.championbelt.textures.Textures;
import com.beldador.championbelt.utils.ScaleAnimator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the wallpaper service's renderer callbacks; most drawing state is static, so all
 * instances in the process share it.
 */
public class OpenGLRenderer implements GLWallpaperService.Renderer
{
    /**
     * Name of the SharedPreferences file that onSurfaceCreated opens in MODE_PRIVATE and passes to
     * loadSavedPrefs.
     */
    public static final String SHARED_PREFS_NAME = "belt_shared_prefs";
    public static String GL_VERSION;

    /**
     * Whole font sheet; createFontTextures cuts it into square cells, 16 per row.
     */
    public static  Bitmap fontBitmap;

    /**
     * Starts true, so the update loop moves nothing and onDrawFrame only clears the screen until
     * onSurfaceCreated has finished loading.
     */
    public static boolean bPause = true;

    /**
     * When false, draw_rings still advances iAnimator but draws no ring.
     */
    public static boolean mRings = true;

    static boolean mChangeRings = false;
    private static boolean mBG = false;

    public static String mCrest = "belt";
    private static boolean mDepth;
    private static boolean mSrehs = false;
    /**
     * Taken from Utils.getScale on the first onSurfaceCreated only.
     */
    public static float SCALE = 1.0f;
    public static int mLineNumbers;


    /**
     * Advanced once per frame by draw_rings; draw_cimer runs later in the same frame and reads the
     * value without advancing it, so rings and crest pulse together.
     */
    public static ScaleAnimator iAnimator = new ScaleAnimator(0.2f, 0.4f, 0.002f, true);
    /**
     * Degrees of scene rotation built up by draw_all, kept between 0 and 360; draw_bg, draw_cimer
     * and draw_sreh rotate by -angle to undo it.
     */
    public static float angle = 0;

    private static boolean mFPS;

    public static ScaleAnimator iBGAnimator = new ScaleAnimator(1.0f, 1000.0f, 0.6f, true);


    /**
     * Membres pour l'affichage du FPS
     */
    private long cnt = 0;
    private DynamicText3D fps_text;
    private double NOW_FPS = 60;

    /**
     * Le gestionnaire OpenGL
     */
    OpenGL opengl;

    /**
     * Membres pour la gestion du magnétomètre
     */
    float mSensorX = 0;
    float mSensorY = 0;
    float mSensorZ = 0;
    public float xOffset = 0;
    public float yOffset = 0;
    private DynamicText text;
    private String mBall;

    private boolean mRotate = true;
    private boolean mCrestOn = true;


    /**
     * Multithreading
     */
    public boolean bCalcRun = true;
    /**
     * Delay in milliseconds between runs of update, so a ball with vely 0.1 moves about 3.3 units
     * per second (1000 / 30 ≈ 33 runs).
     */
    long UPDATE_TIME = 30;

    // Handler pour le calcul des positions des objest
    Runnable update = new Runnable() {
        @Override
        public void run() {
                if (!bPause) {
                    if (Objects.myballs != null) {

                        // size() is read again on each pass because removals shrink the list
                        // during the loop.
                        for (int index = 0; index < Objects.myballs.size(); index++) {
                            ObjectBall b = Objects.myballs.get(index);
                            if (b != null) {
                                // Mise à jour du mouvement de la balle
                                if (b.type.equals("out_from_in")) {
                                    if (b.from_to == 0) {
                                        b.y += b.vely;
                                        if (b.y > 12.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                            Objects.addnewBall("out_from_in", 0);
                                        }
                                    } else if (b.from_to == 1) {
                                        b.y -= b.vely;
                                        if (b.y < -6.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                            Objects.addnewBall("out_from_in", 0);
                                        }
                                    } else if (b.from_to == 2) {
                                        b.x -= b.velx;
                                        if (b.x < -6.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                            Objects.addnewBall("out_from_in", 0);
                                        }
                                    } else if (b.from_to == 3) {
                                        b.x += b.velx;
                                        if (b.x > 8.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                            Objects.addnewBall("out_from_in", 0);
                                        }
                                    }
                                } else {
                                    // Balls of any other type are removed without a replacement,
                                    // so the list shrinks until something adds balls again.
                                    if (b.from_to == 0) {
                                        b.y += b.vely;
                                        if (b.y > 12.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                        }
                                    } else if (b.from_to == 1) {
                                        b.y -= b.vely;
                                        if (b.y < -6.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                        }
                                    } else if (b.from_to == 2) {
                                        b.x -= b.velx;
                                        if (b.x < -6.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                        }
                                    } else if (b.from_to == 3) {
                                        b.x += b.velx;
                                        if (b.x > 8.0f) {
                                            // Si la balle est sortie de la zone de vue, il faut la détruire
                                            Objects.myballs.remove(index--);
                                        }
                                    }
                                }

                            }
                        }
                    }

                }

                // Reposting at the end keeps the loop alive even while paused; only
                // removeCallbacks in release stops it.
                mHandler.postDelayed(update,UPDATE_TIME);
        }
    };
    Handler mHandler = null;


    /**
     * Contextes de l'application
     */
    private Context mycontext;

    /**
     * Keeps the context for later GL and resource setup and starts the update loop at once.
     */
    public OpenGLRenderer(Context context)
    {
        mycontext = context;

        if(mHandler==null) {
            // new Handler() binds to the Looper of the thread running the constructor, so update
            // runs on that thread, not on the render thread.
            mHandler = new Handler();
            mHandler.post(update);
        }

    }

    private SharedPreferences mPreferences;



    private String mcimer;
    private String mBGImage;
    private int mBackgroundImage = 0;
    private String mCrestSize;
    private String mInner;
    private String mInnerColor;
    private int mcimerImage = 0;

    /**
     * Reads every wallpaper preference and rebuilds the vertexes and balls that depend on them. It
     * must run after init, because setNewInner and setNewBall release vertexes that init created.
     * The numeric preferences are stored as strings and parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException.
     */
    void loadSavedPrefs(SharedPreferences preferences) {


        // Kept as a string; draw_cimer and draw_rings parse it on every frame.
        mCrestSize = preferences.getString("belt_wallpaper_crestsize", "1");




        mInner = preferences.getString("belt_wallpaper_inners", "ring1");
        // Replaces the "ring0" vertex with the chosen ring picture.
        setNewInner(mInner);

        mInnerColor = preferences.getString("belt_wallpaper_inner_colors", "color1");

        mcimer = preferences.getString("belt_wallpaper_cimerImage", "0");
        // Index 0 to 4 of the crest picture used by draw_cimer; other values leave whatever
        // texture was last active.
        mcimerImage = Integer.parseInt(mcimer);



        mBGImage = preferences.getString("belt_wallpaper_title", "0");
        // Index 0 to 4 of the background picture used by draw_bg.
        mBackgroundImage = Integer.parseInt(mBGImage);


        String ball = preferences.getString("belt_wallpaper_balls", "ball0");
        // The name is stored for getMBall and also turns into a new "csik0" vertex.
        setMBall(ball);
        setNewBall(ball);



        mRings = preferences.getBoolean("belt_wallpaper_rings_on", true);
        mBG = preferences.getBoolean("belt_wallpaper_bg_on", true);
        mRotate = preferences.getBoolean("belt_wallpaper_rotate_on", true);
        mCrestOn = preferences.getBoolean("belt_wallpaper_crest_on", true);


        // The line count is set before the balls are rebuilt, so the new ball set uses it.
        Objects.MAXLINES = Integer.parseInt(preferences.getString("belt_wallpaper_line_numbers", "10"));

        Objects.removeBalls();
        Objects.addnewBalls();



    }

    /**
     * Maps the ball name to a drawable and rebuilds the shared "csik0" vertex with it; an unknown
     * name leaves the id at 0.
     */
    void setNewBall(String ball){
        int mball = 0;

        if (ball.equals("ball0")) {
                mball = R.drawable.csik0;
        } else if (ball.equals("ball1")) {
                mball = R.drawable.csik1;
        }  else if (ball.equals("ball2")) {
                mball = R.drawable.csik2;
        }  else if (ball.equals("ball3")) {
                mball = R.drawable.csik3;
        }

        String v = "csik0";
        // The old vertex is released and dropped, and its texture removed, before a new one is
        // added under the same name.
        Vertexes.selectVertex(v).release();
        Vertexes.removeVertex(v);
        Textures.removeTexture(v);

        // "ball0" gets an 8 by 128 quad; the other balls get 16 by 128.
        Vertexes.addSquare3D(v,mball, ball.equals("ball0") ? 8: 16 ,128);

    }

    /**
     * Rebuilds the "cimer" vertex at 66 by 66 from R.drawable.cimer, after releasing the old
     * vertex and texture.
     */
    void setNewCrest(String crest){
        int mcrest = R.drawable.cimer;


            String v = "cimer";
            Vertexes.selectVertex(v).release();
            Vertexes.removeVertex(v);
            Textures.removeTexture(v);

            Vertexes.addSquare3D(v,mcrest,66,66);

    }

    /**
     * Maps "ring0" to "ring3" to a drawable and rebuilds the "ring0" vertex at 66 by 66; an
     * unknown name leaves the id at 0.
     */
    void setNewInner(String inner){
        int minner = 0;


            if (inner.equals("ring1")) {
            minner = R.drawable.ring1;
            } else if (inner.equals("ring0")) {
                minner = R.drawable.ring0;
            } else if (inner.equals("ring2")) {
                    minner = R.drawable.ring2;
            } else if (inner.equals("ring3")) {
                minner = R.drawable.ring3;
            }

            String v = "ring0";
            Vertexes.selectVertex(v).release();
            Vertexes.removeVertex(v);
            Textures.removeTexture(v);

            Vertexes.addSquare3D(v,minner,66,66);

    }

    /**
     * Splits the font sheet into square glyph cells in row-major order and registers each cell
     * twice, first as a 3D quad and then as a 2D quad.
     */
    static void createFontTextures()
    {
        // La largeur et la hauteur d'une texture "fille" correspond au 1/16ème de la bitmap originale

        fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565 );

        // A cell is one sixteenth of the sheet width: a 512-pixel-wide sheet gives 32-pixel cells,
        // and a 512 by 512 sheet gives 16 by 16 = 256 cells.
        int charSpriteSize = fontBitmap.getWidth() / 16;


        int index = 0;

        for(int y = 0; y < fontBitmap.getHeight(); y += charSpriteSize)
        {
            for(int x = 0; x < fontBitmap.getWidth(); x += charSpriteSize)
            {
                // Crée une Bitmap temporaire de la taille d'une "fille"
                Bitmap charBitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Bitmap.Config.ARGB_8888);

                // Dessine dans cette Bitmap le carré de la bitmap originale
                Canvas charCanvas = new Canvas(charBitmap);

                Rect fontRectSrc = new Rect(x, y, x + charSpriteSize, y + charSpriteSize);
                Rect fontRectDst = new Rect(0, 0, charSpriteSize, charSpriteSize);

                charCanvas.drawBitmap(fontBitmap, fontRectSrc, fontRectDst, new Paint());

                // Glyph names follow row-major order, so the cell at row 2, column 3 becomes
                // "fontchar3D35" (2 * 16 + 3).
                Vertexes.addSquare3D("fontchar3D" + index, charBitmap, charSpriteSize, charSpriteSize);


                // recycle frees the temporary pixels right away, so the bitmap cannot be used
                // after this line.
                charBitmap.recycle();

                index++;
            }
        }

        // Index starts again at 0 so each "fontchar2D" name matches its "fontchar3D" twin.
        index = 0;

        for(int y = 0; y < fontBitmap.getHeight(); y += charSpriteSize)
        {
            for(int x = 0; x < fontBitmap.getWidth(); x += charSpriteSize)
            {
                // Crée une Bitmap temporaire de la taille d'une "fille"
                Bitmap charBitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Bitmap.Config.ARGB_8888);

                // Dessine dans cette Bitmap le carré de la bitmap originale
                Canvas charCanvas = new Canvas(charBitmap);

                Rect fontRectSrc = new Rect(x, y, x + charSpriteSize, y + charSpriteSize);
                Rect fontRectDst = new Rect(0, 0, charSpriteSize, charSpriteSize);

                charCanvas.drawBitmap(fontBitmap, fontRectSrc, fontRectDst, new Paint());

                Vertexes.addSquare2D("fontchar2D" + index, charBitmap, charSpriteSize, charSpriteSize, false);


                charBitmap.recycle();

                index++;
            }
        }
    }

    float []  ringcoords =  {512, 0,
            128, 128};


    /**
     * Création de la surface OpenGL
     * @param gl
     * @param config
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        // Runs each time the surface is created: it makes a fresh OpenGL wrapper, adds balls and
        // rings and resets angle, but does the heavy loading only once.
        if(gl != null)
        {
            // Création du gestionnaire OpenGL
            opengl = new OpenGL(gl, mycontext);
            opengl.init();


            Objects.addnewBalls();
            Objects.addnewRings();

            angle = 0;

            // bLoaded guards font slicing, texture loading and init, so a recreated surface reuses
            // the registered vertexes.
            if (!bLoaded) {
                fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565);

                SCALE = Utils.getScale(mycontext);
                width = Utils.getWidth(mycontext);
                height = Utils.getHeight(mycontext);


                // Empties the global texture and vertex registries before anything is added to
                // them.
                Textures.removeTextures();
                Vertexes.removeVertexes();


                createFontTextures();


                // init needs opengl, width and height, which are set just above.
                init();


                bLoaded = true;
            }

            mPreferences = mycontext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            // Preferences are applied after init because they release and replace vertexes created
            // there.
            loadSavedPrefs(mPreferences);


            // Only now do update and onDrawFrame start working.
            bPause = false;
        }
    }

    private boolean bLoaded = false;


    /**
     * Quand la taille de la surface change
     * @param gl
     * @param width
     * @param height
     */
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        if(gl != null)
        {


            // Détermine le ratio de la surface
            opengl.createViewPort(width, height);
            // 45-degree vertical field of view with the surface aspect ratio, e.g. 1080 / 1920 =
            // 0.5625, clipping from 0.1 to 100 units.
            opengl.setPerspective(45.0f, (float) width / (float) height, 0.1f, 100.0f);
            // The scene is turned 270 degrees about z before the camera offset is applied.
            opengl.rotate(270,0,0,1).translate(0, 0, 7);
            angle = 0;


        }
    }

    /**
     * Le rendu de chaque frame
     * @param gl
     */
    public void onDrawFrame(GL10 gl)
    {

        // Buffers are cleared even while paused, so a paused frame shows an empty surface.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        if (!bPause){
            draw_all();
        }
    }


    /**
     * Draws one frame in a fixed order: background first, then the rotating, blended lines and
     * rings, then crest, FPS label and sreh. Any exception ends the frame quietly at the point
     * where it was thrown.
     */
    private void draw_all(){

        try {
            // Tout se passe dans le 3D !


            draw_bg();


            // rotate is applied outside any saveMatrix/loadMatrix pair, so it builds up frame
            // after frame; angle tracks the same total so other draws can undo it. At 0.3 degrees
            // a frame a full turn takes 1200 frames, about 20 seconds at 60 fps.
            if(!bPause){
                if(mRotate){

                    angle += iangle;
                    if (angle >= 360){
                        angle -=360;
                    }

                    opengl.rotate(iangle, 0, 0, 1);
                }

            }


            // Lines and rings are drawn with alpha blending on, so their colour alpha takes
            // effect.
            opengl.setAlphaBlendEnabled();

            draw_lines();
            draw_rings();

            opengl.setAlphaBlendDisabled();
            // The crest, FPS label and sreh are drawn inside the transparent-clear mode that is
            // switched off at the end of the frame.
            opengl.setClearTransparentBGEnabled();

            if (mCrestOn){
                draw_cimer();
            }

            draw_fps();

            if (mSrehs){
                draw_sreh();
            }

            opengl.setClearTransparentBGDisabled();
        }catch (Exception e){

        }

    }
    /**
     * Registers the crest, background, ring, stripe and sreh vertexes and creates the FPS label;
     * it runs once, from the first onSurfaceCreated.
     */
    void init(){

        // cimers
        Vertexes.addSquare3D("cimer",R.drawable.cimer,66,66);
        Vertexes.addSquare3D("cimer1",R.drawable.cimer1,66,66);
        Vertexes.addSquare3D("cimer2",R.drawable.cimer2,66,66);
        Vertexes.addSquare3D("cimer3",R.drawable.cimer3,66,66);
        Vertexes.addSquare3D("cimer4",R.drawable.cimer4,66,66);


        // Background quads are as wide as the screen and twice as tall, e.g. 1080 by 2160.
        Vertexes.addSquare2D("ground",R.drawable.ground5,width,width*2, false);
        Vertexes.addSquare2D("ground1",R.drawable.ground51,width,width*2,false);
        Vertexes.addSquare2D("ground2",R.drawable.ground52,width,width*2,false);
        Vertexes.addSquare2D("ground3",R.drawable.ground53,width,width*2,false);
        Vertexes.addSquare2D("ground4",R.drawable.ground54,width,width*2,false);


            Vertexes.addSquare3D("ring0", R.drawable.ring0,66,66);


            Vertexes.addSquare3D("csik0", R.drawable.csik0,6,90);


        // The sreh quad is a square with the screen height as its side.
        Vertexes.addSquare3D("sreh", R.drawable.sreh,height,height);


        // The FPS label is placed at -0.7, 0.35, -22 in white and drawn at 0.2 scale.
        fps_text = new DynamicText3D(mycontext, opengl, "text" + Utils.getRandomInt(1000000), -0.7f, 0.35f, -22, "ffffff" , 0,false).setScale(1);
        fps_text.setText("fps").setDrawScale(0.2f);


    }
    /**
     * Draws the crest twice: a faint, unscaled copy behind and a pulsing, scaled copy in front.
     * cnt rises by 3 per frame; from 1440 on, the front copy turns about the x axis by cnt - 1440
     * degrees, and after 1800 cnt goes back to 0. That gives 480 still frames and then 121 frames
     * turning 3 to 363 degrees.
     */
    private void draw_cimer(){
        int from_to_fade = 1440;

        cnt += 3;

        // Activates the texture of the chosen crest vertex; both draws below use the "cimer"
        // vertex.
        if (mcimerImage == 0) {
            Vertexes.selectVertex("cimer").activateTexture();
        } else if (mcimerImage == 1) {
            Vertexes.selectVertex("cimer1").activateTexture();
        } else if (mcimerImage == 2) {
            Vertexes.selectVertex("cimer2").activateTexture();
        }  else if (mcimerImage == 3) {
            Vertexes.selectVertex("cimer3").activateTexture();
        } else if (mcimerImage == 4) {
            Vertexes.selectVertex("cimer4").activateTexture();
        }

        // crest backside
        float anim = iAnimator.value();
        // A crest size of "1" adds 0.2 to the scale, "2" adds 0.4.
        float plus = 0.2f*Integer.parseInt(mCrestSize);

        // The back copy uses alpha 0.3, or the hex colour when mSrehs is set.
        if (!mSrehs){
            opengl.color4f(1,1,1,0.3f);
        }else{
            opengl.colorFromHEX("ffffff33");
        }

        opengl.saveMatrix();


        // At -10.4 the back copy sits slightly nearer than the front copy at -10.5.
        opengl.translate(0,0,-10.4f);

        if (!bPause){
            if(mRotate) {
                // Undoes the accumulated scene rotation, so the crest does not turn with the
                // rings.
                opengl.rotate(-angle, 0, 0, 1);
            }
        }

        Vertexes.selectVertex("cimer").draw(false);
        opengl.loadMatrix();




        // crest front side
        if (!mSrehs){
            opengl.color4f(1,1,1,1);
        }else{
            opengl.colorFromHEX("ffffffee");
        }

        opengl.saveMatrix();



        opengl.translate(0,0,-10.5f);

        // With anim at 0.3 and crest size "1" the front copy is drawn at 1.0 + 0.3 + 0.2 = 1.5
        // times its size.
        opengl.scale(1.0f+ anim+ plus,1.0f+ anim+ plus,1.0f+ anim+ plus);

        if (!bPause){
            if(mRotate) {
                opengl.rotate(-angle, 0, 0, 1);
            }
        }

        if ( cnt > from_to_fade) {
            opengl.rotate(-(cnt-from_to_fade), 1, 0, 0);
        }
        Vertexes.selectVertex("cimer").draw(false);


        opengl.loadMatrix();




        // after full 1 rotate
        if (cnt > 1800){
            // Restart the cycle after the turn, so the front copy stays still for the next 480
            // frames.
            cnt  = 0;
        }
    }
    /**
     * Screen size read once from Utils on the first onSurfaceCreated, not the size passed to
     * onSurfaceChanged.
     */
    private int width,height;

    /**
     * Degrees added to the scene rotation each frame while mRotate is on.
     */
    float iangle = 0.3f;


    /**
     * Draws the selected background picture as a full-screen 2D quad in orthographic mode,
     * counter-rotated so it stays upright while the scene turns.
     */
    private void draw_bg(){


        if (mBG) {


            // Activates the texture of the chosen background vertex; the "ground" vertex is what
            // gets drawn below.
            if (mBackgroundImage == 0) {
                Vertexes.selectVertex("ground").activateTexture();
            } else if (mBackgroundImage == 1) {
                Vertexes.selectVertex("ground1").activateTexture();
            } else if (mBackgroundImage == 2) {
                Vertexes.selectVertex("ground2").activateTexture();
            } else if (mBackgroundImage == 3) {
                Vertexes.selectVertex("ground3").activateTexture();
            } else if (mBackgroundImage == 4) {
                Vertexes.selectVertex("ground4").activateTexture();
            }


            // setOrthoStart and setOrthoEnd must stay paired, with the matrix save and load
            // between them.
            opengl.setOrthoStart();

            opengl.color4f(1, 1, 1, 1);

            opengl.saveMatrix();


            if (!bPause){
                if(mRotate) {
                    opengl.rotate(-angle, 0, 0, 1);
                }
            }

            // Each frame moves the quad along y by the next background animator value, then turns
            // it 270 degrees.
            Vertexes.selectVertex("ground")
                    .translate(0, iBGAnimator.next().value())
                    .rotate(270,0,0,1)
                    .draw(true);

            opengl.loadMatrix();
            opengl.setOrthoEnd();
        }


    }

    /**
     * Draws the sreh square faintly (alpha 0.2) at z -11.2, between the rings and the crest,
     * counter-rotated like the crest.
     */
    private void draw_sreh(){

        Vertexes.selectVertex("sreh").activateTexture();



        opengl.saveMatrix();

        opengl.color4f(1,1,1,0.2f);


        opengl.translate(0, 0,-11.2f);


        if (!bPause){
            if(mRotate){
                opengl.rotate(-angle, 0, 0, 1);
            }
        }
        Vertexes.selectVertex("sreh").draw(true);
        opengl.loadMatrix();
    }


    /**
     * Draws one "csik0" stripe per ball, placed at the ball position, pointed along its direction
     * and tinted by its colour index.
     */
    private void draw_lines(){



        // The ball list may not exist yet; nothing is drawn then.
        if (Objects.myballs == null){
            return;
        }

        for (int index = 0; index < Objects.myballs.size(); index++){
            ObjectBall b;
            try {


                // Any exception from get, such as an index no longer in range, ends the whole
                // pass.
                b = Objects.myballs.get(index);

                // The stripe texture is activated once, before the first ball, and serves every
                // ball in the pass.
                if (index == 0) {
                    Vertexes.selectVertex("csik0").activateTexture();
                }

            }catch(Exception e){
                return;
            }



                // "out_from_in" balls are drawn here; balls of any other type use the same steps
                // in the else branch below.
                if (b.type.equals("out_from_in")) {

                    int from_to = b.from_to;

                    int color = b.color;

                    opengl.saveMatrix();

                    // Ball coordinates are shifted by -4 and -2 and placed at depth -14.
                    opengl.translate(b.x-4.0f, b.y-2.0f, -14);

                    float zoom = 0;
                    // With mDepth on, a ball's z widens the stripe: z 0.5 gives a scale of 1.5 in
                    // x and y.
                    if (mDepth){
                        zoom = b.z;
                    }
                    opengl.scale(1.0f + zoom,1.0f + zoom,1);


                    // Combined with the extra 270 below, directions 0, 1, 2 and 3 end up turned by
                    // 270, 90, 0 and 180 degrees.
                    if (from_to == 1){
                        opengl.rotate(180, 0, 0, 1);
                    }else if (from_to == 2){
                        opengl.rotate(90, 0, 0, 1);
                    }else if (from_to == 3){
                        opengl.rotate(270, 0, 0, 1);
                    }

                    opengl.rotate(270, 0, 0, 1);

                    // Alpha 1.0 keeps the stripe opaque; an index outside 0 to 3 keeps the
                    // previous colour.
                    createColor(color, OpenGL.gl, 1.0f);

                    Vertexes.selectVertex("csik0").draw(true);

                    opengl.loadMatrix();




                }else{

                    // Same placement, depth scaling, rotation and colour as for "out_from_in"
                    // balls.
                    int from_to = b.from_to;

                    int color = b.color;

                    opengl.saveMatrix();

                    opengl.translate(b.x-4.0f, b.y-2.0f, -14);

                    float zoom = 0;
                    if (mDepth){
                        zoom = b.z;
                    }
                    opengl.scale(1.0f + zoom,1.0f + zoom,1);

                    if (from_to == 1){
                        opengl.rotate(180, 0, 0, 1);
                    }else if (from_to == 2){
                        opengl.rotate(90, 0, 0, 1);
                    }else if (from_to == 3){
                        opengl.rotate(270, 0, 0, 1);
                    }

                    opengl.rotate(270, 0, 0, 1);

                    createColor(color, OpenGL.gl, 1.0f);

                    Vertexes.selectVertex("csik0").draw(true);


                    opengl.loadMatrix();
                }

        }

    }
    /**
     * Advances the shared pulse animator, then draws every ring scaled by its own breathing depth,
     * the pulse and the crest size, and turned by its own angle.
     */
    private void draw_rings(){


        // The animator advances here even when rings are off, so the crest keeps pulsing.
        float anim = iAnimator.next().value();

        if (mRings) {

            opengl.color4f(1, 1, 1, 1);
            Vertexes.selectVertex("ring0").activateTexture();

            // Same crest-size term as draw_cimer, so rings and crest grow together.
            float plus = 0.2f * Integer.parseInt(mCrestSize);



            if (Objects.myrings == null) {
                return;
            }

            for (int index = 0; index < Objects.myrings.size(); index++) {
                ObjectRing r = Objects.myrings.get(index);
                // Once angle passes 360 it restarts at 1, not 0.
                r.angle += r.steps_angle;
                if (r.angle > 360) {
                    r.angle = 1;
                }

                int color = 0;
                // All rings take the colour index of the first ring.
                if (Objects.myrings != null) {
                    color = Objects.myrings.get(0).color;
                }


                // znow bounces between z1 and z2: below z1 it starts growing, above z2 it starts
                // shrinking, by step_z per frame. For example, with z1 0.2, z2 0.8 and step_z
                // 0.05, it climbs from 0.2 past 0.8 and then turns back.
                if (r.znow < r.z1) {
                    r.bZfrom = true;
                }
                if (r.znow > r.z2) {
                    r.bZfrom = false;
                }

                if (r.bZfrom) {
                    r.znow += r.step_z;
                } else {
                    r.znow -= r.step_z;
                }


                opengl.saveMatrix();


                opengl.translate(0, 0, -11);

                // With znow 0.4, anim 0.3 and crest size "1" a ring is drawn at 0.4 + 0.5 + 0.3 +
                // 0.2 = 1.4 times its size.
                opengl.scale(r.znow + 0.5f + anim + plus, r.znow + 0.5f + anim + plus, 1);

                opengl.rotate(r.angle, 0, 0, 1);

                // The preference picks the tint at alpha 0.5; an unknown value keeps the colour
                // set just before.
                if (mInnerColor.equals("color1")){
                    createWhiteColorRing(color, OpenGL.gl, 0.5f);
                }else if (mInnerColor.equals("color2")){
                    createRedColorRing(color, OpenGL.gl, 0.5f);
                }else if (mInnerColor.equals("color3")){
                    createGreenColorRing(color, OpenGL.gl, 0.5f);
                }else if (mInnerColor.equals("color4")){
                    createBlueColorRing(color, OpenGL.gl, 0.5f);
                }

                 Vertexes.selectVertex("ring0").draw(true);
                opengl.loadMatrix();
            }
        }


    }

    /**
     * When enabled, counts this frame, asks FPSCounter for the rate and draws it on the 3D label.
     */
    private void draw_fps(){

        if (mFPS){
            Vertexes.selectVertex("cimer").activateTexture();


            FPSCounter.frameCounter++;
            // Milliseconds since the counter's last FPS update, cast to int.
            int delta_time = (int) (System.currentTimeMillis() - FPSCounter.lastFpsTime);
            NOW_FPS = FPSCounter.showFPS(delta_time);
            // Appending a space guarantees at least four characters: 59.94 becomes "59.9", and 5.0
            // becomes "5.0 ".
            fps_text.setText("FPS "+ (NOW_FPS + " ").substring(0, 4)).draw();

        }

    }



    /**
     * Sets the stripe colour for indexes 0 to 3 with the given alpha; the hex in each comment is
     * the same colour in 0 to 255 form. Other indexes set nothing, so the previous colour stays.
     */
    void createColor(int color, GL10 lGl, float alpha){

        if (color == 0){
                //bf0312
                opengl.color4f(0.7490196f,0.011764706f,0.07058824f,alpha);
        }
        if (color == 1){
                //f7592a
                opengl.color4f(0.96862745f,0.34901962f,0.16470589f,alpha);
        }
        if (color == 2){
                //6e1068
                opengl.color4f(0.43137255f,0.0627451f,0.40784314f,alpha);
        }

        if (color == 3){
                //334569
                opengl.color4f(0.2f,0.27058825f,0.4117647f,alpha);
        }

    }


    /**
     * Indexes 0 to 3 all give white at the given alpha; any other index leaves the colour
     * unchanged.
     */
    void createWhiteColorRing(int color, GL10 lGl, float alpha){

        if (color == 0){

            opengl.color4f(1,1,1,alpha);
        }

        if (color == 2){

            opengl.color4f(1,1,1,alpha);
        }

        if (color == 1){

            opengl.color4f(1,1,1,alpha);
        }

        if (color == 3){
            opengl.color4f(1,1,1,alpha);
        }

    }
    /**
     * Indexes 0 to 3 all give the same red at the given alpha; any other index leaves the colour
     * unchanged.
     */
    void createRedColorRing(int color, GL10 lGl, float alpha){

        if (color == 0){

            opengl.color4f(1,0,0.047058824f,alpha);
        }

        if (color == 2){

            opengl.color4f(1,0,0.047058824f,alpha);
        }

        if (color == 1){

            opengl.color4f(1,0,0.047058824f,alpha);
        }

        if (color == 3){
            opengl.color4f(1,0,0.047058824f,alpha);
        }

    }
    /**
     * Indexes 0 to 3 all give pure green at the given alpha; any other index leaves the colour
     * unchanged.
     */
    void createGreenColorRing(int color, GL10 lGl, float alpha){

        if (color == 0){

            opengl.color4f(0,1,0,alpha);
        }

        if (color == 2){

            opengl.color4f(0,1,0,alpha);
        }

        if (color == 1){

            opengl.color4f(0,1,0,alpha);
        }

        if (color == 3){
            opengl.color4f(0,1,0,alpha);
        }

    }

    /**
     * Indexes 0 to 3 all give pure blue at the given alpha; any other index leaves the colour
     * unchanged.
     */
    void createBlueColorRing(int color, GL10 lGl, float alpha){

        if (color == 0){

            opengl.color4f(0,0,1,alpha);
        }

        if (color == 2){

            opengl.color4f(0,0,1,alpha);
        }

        if (color == 1){

            opengl.color4f(0,0,1,alpha);
        }

        if (color == 3){
            opengl.color4f(0,0,1,alpha);
        }

    }

    /**
     * Parses an "rrggbb" string into 0 to 1 channels: "ff8000" gives 255, 128, 0, that is 1.0,
     * about 0.502 and 0.0. Fewer than six characters throws StringIndexOutOfBoundsException, and
     * non-hex digits throw NumberFormatException.
     */
    void createGLColorFromHEXA(GL10 lGl, String sColor, float alpha)
    {
        int	R = Integer.parseInt(sColor.substring(0, 2), 16);
        int	G = Integer.parseInt(sColor.substring(2, 4), 16);
        int	B = Integer.parseInt(sColor.substring(4, 6), 16);

        opengl.color4f(R / 255.0f, G / 255.0f, B / 255.0f, alpha);
    }


    /**
     * Stops the ball update loop and empties the global texture and vertex registries.
     */
    public void release()
    {

        bCalcRun = false;

        // removeCallbacks must run while update still points to the posted Runnable, so it comes
        // before the field is cleared.
        mHandler.removeCallbacks(update);

        update = null;

        // The registries are static, so this clears them for any other renderer in the process as
        // well.
        Textures.removeTextures();
        Vertexes.removeVertexes();
    }



    public void setText(DynamicText text) {
        this.text = text;
    }

    public DynamicText getText() {
        return text;
    }

    /**
     * Stores the ball name chosen in loadSavedPrefs so getMBall can return it.
     */
    public void setMBall(String mBall) {
        this.mBall = mBall;
    }

    public String getMBall() {
        return mBall;
    }
}
