/*
 * Builds textured quads, animated and sprite-sheet quads and a sphere mesh as vertex and
 * texture-coordinate arrays, and stores each resulting Vertex in one static map under a name. Most
 * builders first register the image with Textures under the same name, then fill coordinates and
 * hand them to one of three package-level addVertex overloads: a plain one that records texture
 * width and height, an animated one that records a frame delay, and a sprite one that records
 * frame size and count. Callers later look shapes up with selectVertex and free them with
 * removeVertex or removeVertexes. Every Vertex is built against OpenGL.gl, so that field must
 * already be set.
 */
package com.beldador.championbelt.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldador.championbelt.textures.Textures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Vertexes {
    /**
     * Static registry shared by all instances and static helpers; a second put under the same name
     * replaces the earlier entry.
     */
    public static Map<String, Vertex> vertexMap = new HashMap<>();

    /**
     * Registers the texture id and the Vertex under the same name, but sets no texture size or
     * animation flags, unlike the static overloads.
     */
    public void addVertexWithTexture(String name, float[] coord, float[] texCoord, int dimension, int texture) {
        Textures.addTexture(name, texture);

        Vertex vertex = new Vertex(OpenGL.gl);
        vertex.setName(name)
                .setDimension(dimension)
                .setCoords(coord)
                .setTextureCoords(texCoord);

        vertexMap.put(name, vertex);
    }

    /**
     * Plain, non-animated shape; width and height are stored as the Vertex's texture size, and the
     * 3D builders pass 0 for both.
     */
    static void addVertex(String name, float[] coord, float[] texCoord, int dimension, int width, int height) {
        Vertex vertex = new Vertex(OpenGL.gl);
        vertex.setName(name)
                .setDimension(dimension)
                .setCoords(coord)
                .setTextureCoords(texCoord);

        vertex.textureWidth = width;
        vertex.textureHeight = height;

        vertexMap.put(name, vertex);
    }

    //we create an animation instead of set a sprite
    static void addVertex(String name, float[] coord, float[] texCoord, int dimension, int delay) {
        Vertex vertex = new Vertex(OpenGL.gl);
        vertex.setName(name)
                .setDimension(dimension)
                .setCoords(coord)
                .setTextureCoords(texCoord);
        // Marks the Vertex as animated with the given frame delay; no texture size is stored on
        // this path.
        vertex.bAnim = true;
        vertex.delay = delay;

        vertexMap.put(name, vertex);
    }

    //we create a sprite
    public static void addVertex(String name, float[] coord, float[] texCoord, int dimension, int spritesizeX, int spritesizeY, int maxSpriteCount, int width, int height) {
        Vertex vertex = new Vertex(OpenGL.gl);
        vertex.setName(name)
                .setDimension(dimension)
                .setCoords(coord)
                .setTextureCoords(texCoord);
        // Sprite sheets are animated with a delay of 0, and setSprite(0) runs only after the frame
        // size, frame count and texture size fields are set.
        vertex.bAnim = true;
        vertex.delay = 0;
        vertex.bSprite = true;
        vertex.spriteSizeX = spritesizeX;
        vertex.spriteSizeY = spritesizeY;
        vertex.maxSpriteCount = maxSpriteCount;
        vertex.textureWidth = width;
        vertex.textureHeight = height;
        vertex.setSprite(0);

        vertexMap.put(name, vertex);
    }

    /**
     * The name must be registered: an unknown name makes get return null and the release call
     * throw a NullPointerException before remove runs.
     */
    public static void removeVertex(String vertexname) {
        vertexMap.get(vertexname).release();
        vertexMap.remove(vertexname);
    }

    public static void removeVertexes() {
        // An exception from one release is swallowed so the remaining vertices are still released
        // and the map is always cleared.
        for (Vertex vertex : vertexMap.values()) {
            try {
                vertex.release();
            } catch (Exception e) {

            }
        }
        vertexMap.clear();
    }

    public static Vertex selectVertex(String vertexname) {
        return vertexMap.get(vertexname);
    }

    public static void addSquare2D(String name, int texture, int length, int width, boolean bcenterpont) {
        Textures.addTexture(name, texture);

        int top;
        int left;

        // Centered mode halves both sizes and starts at minus the half; for length 100 and width
        // 60 this gives top -50, length 50, left -30, width 30.
        if (bcenterpont) {
            top = -(length / 2);
            length /= 2;
            left = -(width / 2);
            width /= 2;
        } else {
            top = 0;
            left = 0;
        }

        // Corners run top-left, bottom-left, top-right, bottom-right to match the texture
        // coordinates below; the far edges sit 2 units past the size, so with the centered example
        // they are (-30,-50), (-30,52), (32,-50), (32,52).
        float[] coord = {
                left, top,
                left, length + 2,
                width + 2, top,
                width + 2, length + 2,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        // The halved width and length in centered mode are what get stored as the texture size.
        addVertex(name, coord, texturecoord, 2, width, length);
    }

    public static void addSquare2D(String name, Bitmap bmp, int length, int width, boolean bcenterpont) {
        Textures.addTexture(name, bmp);

        int top;
        int left;

        if (bcenterpont) {
            top = -(length / 2);
            length /= 2;
            left = -(width / 2);
            width /= 2;
        } else {
            top = 0;
            left = 0;
        }

        // Same corner order as the int overload, but the far edges are exactly width and length,
        // with no extra 2 units.
        float[] coord = {
                left, top,
                left, length,
                width, top,
                width, length,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 2, width, length);
    }

    public void addSquare2D(String name, int top, int left, int bottom, int right, int[] textures, int delay) {
        // Every frame id is registered under the one name, in array order.
        for (int i = 0; i < textures.length; i++) {
            Textures.addTexture(name, textures[i]);
        }

        // Only right and bottom shape the quad, centered on the origin with integer halving; right
        // 100 and bottom 60 give x of plus or minus 50 and y of plus or minus 30, and right 101
        // still gives 50.
        float p1 = -(right / 2);
        float p2 = -(bottom / 2);
        float p3 = -(right / 2);
        float p4 = bottom / 2;
        float p5 = right / 2;
        float p6 = -(bottom / 2);
        float p7 = right / 2;
        float p8 = bottom / 2;

        float[] coord = {
                p1, p2,
                p3, p4,
                p5, p6,
                p7, p8,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 2, delay);
    }

    public void changeVertexTexture(int id) {

    }

    public void addSquare3D(String name) {
        // Fixed square spanning -1 to 1 on x and y at z 0, listed top-left, bottom-left,
        // top-right, bottom-right.
        float[] coord = {
                -1.0f, 1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f,
                1.0f, 1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 3, 0, 0);

    }

    public void addSquare3D(String name, int[] textures, int delay) {
        for (int i = 0; i < textures.length; i++) {
            Textures.addTexture(name, textures[i]);
        }

        float[] coord = {
                -1.0f, 1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f,
                1.0f, 1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        // Uses the animated overload, so the quad cycles through the frames registered above with
        // the given delay.
        addVertex(name, coord, texturecoord, 3, delay);

    }

    public void addSquare3D(String name, int texture) {
        Textures.addTexture(name, texture);

        float[] coord = {
                -1.0f, 1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f,
                 1.0f, 1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 3, 0, 0);

    }

    public static void addSquare3D(String name, Bitmap bmp, int width, int height) {
        Textures.addTexture(name, bmp);

        // Halving is integer division before the division by 100, so height 301 gives 150 and then
        // 1.5, not 1.505.
        float top = -(height / 2) / 100f;
        float bottom = (height / 2) / 100f;
        float left = -(width / 2) / 100f;
        float right = (width / 2) / 100f;

        // The first component of each corner comes from the height and the second from the width,
        // so width 200 and height 100 span -0.5 to 0.5 in the first and -1 to 1 in the second.
        float[] coord = {
                top, left, 0.0f,
                bottom, left, 0.0f,
                top, right, 0.0f,
                bottom, right, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 3, 0, 0);
    }

    public static Vertexes addSquare3D(String name, int texture, int width, int height) {
        Textures.addTexture(name, texture);
        float top = -(height / 2) / 100f;
        float bottom = (height / 2) / 100f;
        float left = -(width / 2) / 100f;
        float right = (width / 2) / 100f;
        float[] coord = {
                top, left, 0.0f,
                bottom, left, 0.0f,
                top, right, 0.0f,
                bottom, right, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 3, 0, 0);

        return null;
    }

    // square anchored at the origin instead of centered
    public static Vertexes addSquare3DNOCenter(String name, int texture, int width, int height) {
        Textures.addTexture(name, texture);
        // Corners start at the origin instead of the center; width 100 and height 200 span 0 to 2
        // in the first component and 0 to 1 in the second.
        float top = 0 / 100f;
        float bottom = (height) / 100f;
        float left = 0 / 100f;
        float right = (width) / 100f;

        float[] coord = {
                top, left, 0.0f,
                bottom, left, 0.0f,
                top, right, 0.0f,
                bottom, right, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        addVertex(name, coord, texturecoord, 3, 0, 0);

        return null;
    }

    //we create a sprite
    static Vertexes addSquare3D(String name, int texture, int width, int height, int spritesizeX, int spritesizeY, int maxspritecout) {
        Textures.addTexture(name, texture);
        float top = -(height / 2) / 100f;
        float bottom = (height / 2) / 100f;
        float left = -(width / 2) / 100f;
        float right = (width / 2) / 100f;
        float[] coord = {
                top, left, 0.0f,
                bottom, left, 0.0f,
                top, right, 0.0f,
                bottom, right, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        // The resource is decoded only to read its size, then recycled; pixel sizes are divided by
        // display density and truncated, so 300 px at density 2.0 gives 150.
        Bitmap bmp = BitmapFactory.decodeResource(OpenGL.context.getResources(), texture);
        int textureWidth = (int)(bmp.getWidth() / OpenGL.context.getResources().getDisplayMetrics().density);
        int textureHeight = (int)(bmp.getHeight() / OpenGL.context.getResources().getDisplayMetrics().density);
        bmp.recycle();

        addVertex(name, coord, texturecoord, 3, spritesizeX, spritesizeY, maxspritecout, textureWidth, textureHeight);

        return null;
    }

    /**
     * Builds the same centered sprite quad as the overload above but registers no texture with
     * Textures, so one must already exist under this name for it to render.
     */
    public static Vertexes addSquare3DwithoutTexture(String name, int texture, int width, int height, int spritesizeX, int spritesizeY, int maxspritecout) {
        float top = -(height / 2) / 100f;
        float bottom = (height / 2) / 100f;
        float left = -(width / 2) / 100f;
        float right = (width / 2) / 100f;
        float[] coord = {
                top, left, 0.0f,
                bottom, left, 0.0f,
                top, right, 0.0f,
                bottom, right, 0.0f,
        };

        float[] texturecoord = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        Bitmap bmp = BitmapFactory.decodeResource(OpenGL.context.getResources(), texture);
        int textureWidth = (int)(bmp.getWidth() / OpenGL.context.getResources().getDisplayMetrics().density);
        int textureHeight = (int)(bmp.getHeight() / OpenGL.context.getResources().getDisplayMetrics().density);
        bmp.recycle();

        addVertex(name, coord, texturecoord, 3, spritesizeX, spritesizeY, maxspritecout, textureWidth, textureHeight);

        return null;
    }

    public void addCircle(String name) {
        float[] coord = new float[1080];
        for (int i = 0; i < 1080; i += 3) {
            coord[i] = (float) (Math.cos(i * Math.PI / 180) / 100);
            coord[i + 1] = (float) (Math.sin(i * Math.PI / 180) / 100);
            coord[i + 2] = 0;
        }
    }

    public void addSphere(String name, double R,
                          double H, double K, double Z,
                          int texture) {
        Textures.addTexture(name, texture);
        // Steps of 10 degrees: b covers 0 to 170 (18 rings) and a covers 0 to 350 (36 slices), and
        // each pair adds four corners, 12 position floats and 8 texture floats.
        int space = 10;
        ArrayList<Float> xcoord = new ArrayList<>();
        ArrayList<Float> texcoord = new ArrayList<>();
        for (double b = 0.0; b <= 170; b += space) {
            for (double a = 0.0; a <= 350; a += space) {
                // Each position is x = R sin a sin b minus H, y = R cos a sin b plus K, z = R cos
                // b minus Z, so the center sits at (-H, K, -Z).
                xcoord.add((float) (R * Math.sin(a / 180 * Math.PI) * Math.sin(b / 180 * Math.PI) - H));
                xcoord.add((float) (R * Math.cos(a / 180 * Math.PI) * Math.sin(b / 180 * Math.PI) + K));
                xcoord.add((float) (R * Math.cos(b / 180 * Math.PI) - Z));
                // The first texture coordinate is 2b/360, so the last ring edge at b 180 reaches
                // 1.0; the second is a/360, reaching 1.0 at a 360.
                texcoord.add((float) (2 * b) / 360.0f);
                texcoord.add((float) a / 360.0f);

                xcoord.add((float) (R * Math.sin(a / 180 * Math.PI) * Math.sin((space + b) / 180 * Math.PI) - H));
                xcoord.add((float) (R * Math.cos(a / 180 * Math.PI) * Math.sin((space + b) / 180 * Math.PI) + K));
                xcoord.add((float) (R * Math.cos((space + b) / 180 * Math.PI) - Z));
                texcoord.add((float) (2 * (space + b)) / 360.0f);
                texcoord.add((float) a / 360.0f);

                xcoord.add((float) (R * Math.sin((space + a) / 180 * Math.PI) * Math.sin(b / 180 * Math.PI) - H));
                xcoord.add((float) (R * Math.cos((space + a) / 180 * Math.PI) * Math.sin(b / 180 * Math.PI) + K));
                xcoord.add((float) (R * Math.cos(b / 180 * Math.PI) - Z));
                texcoord.add((float) (2 * b) / 360.0f);
                texcoord.add((float) (space + a) / 360.0f);

                xcoord.add((float) (R * Math.sin((space + a) / 180 * Math.PI) * Math.sin((space + b) / 180 * Math.PI) - H));
                xcoord.add((float) (R * Math.cos((space + a) / 180 * Math.PI) * Math.sin((space + b) / 180 * Math.PI) + K));
                xcoord.add((float) (R * Math.cos((space + b) / 180 * Math.PI) - Z));
                texcoord.add((float) (2 * (space + b)) / 360.0f);
                texcoord.add((float) (space + a) / 360.0f);
            }

            // The lists keep growing across rings, and each pass registers the full arrays so far
            // under the same name, replacing the previous entry; after the final ring the stored
            // Vertex holds 2592 corners.
            float[] coord = Utils.FloatALTofloatA(xcoord);
            float[] texturecoord = Utils.FloatALTofloatA(texcoord);

            addVertex(name, coord, texturecoord, 3, 0, 0);
        }
    }
}
