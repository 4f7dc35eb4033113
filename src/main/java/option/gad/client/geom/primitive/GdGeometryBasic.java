/*
 * Abstract geometry placed by a centre point with width, height and depth, plus rotation and flip
 * settings. The position and size fields feed getArea, which returns a box centred on x and y, and
 * updateMinMax widens a given area by that box. save and load extend the GdGeometry record with
 * one node per field, getCopy copies the fields and children into a supplied instance, and offset
 * and rotate move only the centre point.
 */
package option.gad.client.geom.primitive;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.Serializable;
import java.util.List;

import jp.cynevex.kwt.Area;

import alvelia.geom.primitive.Geometory;
import alvelia.geom.util.ToolMath;

import option.gad.client.dao.SerializeDaoUtil;

/**
 * 図形基本クラス
 */
public abstract class GdGeometryBasic extends GdGeometry implements Serializable {

    /** 座標系 */
    protected float mX = 0.0f;
    protected float mY = 0.0f;
    protected float mZ = 0.0f;
    protected float mWidth = 0.0f;
    protected float mHeight = 0.0f;
    protected float mDepth = 0.0f;

    /** 回転可否フラグ */
    protected boolean mRotable;

    /** フリップ可否フラグ */
    protected boolean mFlippable;

    /** フリップX */
    protected boolean mFlipX;

    /** フリップY */
    protected boolean mFlipY;

    /** 回転角度 */
    protected float mAngle;

    public GdGeometryBasic() {
        // Do nothing
    }

    /**
     * コピー取得
     *
     * @param copy
     *            コピー先Objectインスタンス
     * @return コピーインスタンス
     */
    public GdGeometryBasic getCopy(GdGeometryBasic copy) {

        // The caller supplies the target instance, since this abstract class cannot create one;
        // with null nothing is copied and null is returned.
        if (copy == null) {
            // コピー先がない場合は何もしない
            return null;
        }

        // Only the fields declared in this class are copied; name, colour, priority and the other
        // GdGeometry fields are not.
        copy.mX = mX;
        copy.mY = mY;
        copy.mZ = mZ;
        copy.mWidth = mWidth;
        copy.mHeight = mHeight;
        copy.mDepth = mDepth;
        copy.mRotable = mRotable;
        copy.mFlippable = mFlippable;
        copy.mFlipX = mFlipX;
        copy.mFlipY = mFlipY;
        copy.mAngle = mAngle;

        // Each child must be a GdGeometryBasic; its copy comes from its own getCopy and is added
        // as a child of the copy.
        for (Geometory child : getChildGeometries()) {
            copy.addChildGeometry(((GdGeometryBasic) child).getCopy(null));
        }

        return copy;
    }

    @Override
    public void save(ObjectFolder folder) {
        // The null check comes before super.save, so nothing at all is written for a null folder.
        if (folder == null) {
            return;
        }

        super.save(folder);

        // Each field goes through SerializeDaoUtil.convertNode under the same key that load reads
        // back.
        folder.addChild(SerializeDaoUtil.convertNode("x", mX));
        folder.addChild(SerializeDaoUtil.convertNode("y", mY));
        folder.addChild(SerializeDaoUtil.convertNode("z", mZ));
        folder.addChild(SerializeDaoUtil.convertNode("width", mWidth));
        folder.addChild(SerializeDaoUtil.convertNode("height", mHeight));
        folder.addChild(SerializeDaoUtil.convertNode("depth", mDepth));
        folder.addChild(SerializeDaoUtil.convertNode("rotable", mRotable));
        folder.addChild(SerializeDaoUtil.convertNode("flippable", mFlippable));
        folder.addChild(SerializeDaoUtil.convertNode("flipX", mFlipX));
        folder.addChild(SerializeDaoUtil.convertNode("flipY", mFlipY));
        folder.addChild(SerializeDaoUtil.convertNode("angle", mAngle));
    }

    @Override
    public void load(ObjectFolder folder, List<Geometory> geometoryList) {
        super.load(folder, geometoryList);

        // A field is overwritten only when its node is present, so a folder lacking a key leaves
        // that field at its current value.
        ObjectNode objectNode = null;
        if ((objectNode = folder.getNode("x")) != null) {
            mX = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("y")) != null) {
            mY = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("z")) != null) {
            mZ = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("width")) != null) {
            mWidth = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("height")) != null) {
            mHeight = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("depth")) != null) {
            mDepth = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
        if ((objectNode = folder.getNode("rotable")) != null) {
            mRotable = SerializeDaoUtil.convertObject(Boolean.class, objectNode);
        }
        if ((objectNode = folder.getNode("flippable")) != null) {
            mFlippable = SerializeDaoUtil.convertObject(Boolean.class, objectNode);
        }
        if ((objectNode = folder.getNode("flipX")) != null) {
            mFlipX = SerializeDaoUtil.convertObject(Boolean.class, objectNode);
        }
        if ((objectNode = folder.getNode("flipY")) != null) {
            mFlipY = SerializeDaoUtil.convertObject(Boolean.class, objectNode);
        }
        if ((objectNode = folder.getNode("angle")) != null) {
            mAngle = SerializeDaoUtil.convertObject(Float.class, objectNode);
        }
    }

    @Override
    public void updateMinMax(Area _initArea) {
        // Hands this geometry's box from getArea to the given area's updateMinMax; the parameter
        // is the area being updated.
        _initArea.updateMinMax(getArea());
    }

    public void offset(float offsetX, float offsetY) {
        // Only the centre moves; z, size, angle and children are unchanged.
        mX += offsetX;
        mY += offsetY;
    }

    public void rotate(float angle, float rotX, float rotY) {

        float[] dstPoint = new float[2];

        // Rotates the centre about rotX, rotY; mAngle, width and height are not changed.
        ToolMath.rotation2D(angle, rotX, rotY, mX, mY, dstPoint);
        // Rounds to three decimals with rint, which rounds halves to even: 12.34567 becomes
        // rint(12345.67) = 12346, giving 12.346.
        mX = (float) (Math.rint(dstPoint[0] * 1000f) / 1000);
        mY = (float) (Math.rint(dstPoint[1] * 1000f) / 1000);
    }

    /**
     * The two-argument form leaves z as it is.
     */
    public void setLocation(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setLocation(float x, float y, float z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }

    public void setY(float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }

    public void setZ(float z) {
        mZ = z;
    }

    public float getZ() {
        return mZ;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public float getWidth() {
        return mWidth;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setDepth(float depth) {
        mDepth = depth;
    }

    public float getDepth() {
        return mDepth;
    }

    @Override
    public Area getArea() {

        // A new Area is built on each call, so changing the result never moves the geometry.
        Area area = new Area();
        area.maximize();

        // The box is centred on x and y, so x 10 with width 4 gives minX 8 and maxX 12; these four
        // bounds replace what maximize set.
        area.minX = getX() - (getWidth() / 2);
        area.minY = getY() - (getHeight() / 2);

        area.maxX = getX() + (getWidth() / 2);
        area.maxY = getY() + (getHeight() / 2);

        return area;
    }

    public void setRotable(boolean rotable) {
        mRotable = rotable;
    }

    public boolean isRotable() {
        return mRotable;
    }

    public void setFlippable(boolean flippable) {
        mFlippable = flippable;
    }

    public boolean isFlippable() {
        return mFlippable;
    }

    public void setFlipX(boolean flipX) {
        mFlipX = flipX;
    }

    public boolean isFlipX() {
        return mFlipX;
    }

    public void setFlipY(boolean flipY) {
        mFlipY = flipY;
    }

    public boolean isFlipY() {
        return mFlipY;
    }
}
