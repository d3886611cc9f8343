package org.cocos2d.nodes;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d-android engine's CCNode: a scene-graph node with no renderer. It keeps
 * position, scale, anchor, content size and its children in z order; nothing is drawn.
 */
public class CCNode {
	protected CGPoint position = CGPoint.make(0, 0);
	protected CGPoint anchorPoint = CGPoint.make(0.5f, 0.5f);
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1;
	protected int zOrder;
	protected final ArrayList<CCNode> children = new ArrayList<CCNode>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		// The child's parent is never set here, unlike the engine, which also sets it and calls
		// onEnter when the parent is running.
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	/**
	 * cleanup is ignored; the engine stops the child's actions and schedules when it is true.
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		children.remove(child);
	}

	/** A copy, so that a node may add or remove children while its caller walks them. */
	public ArrayList<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint point) {
		anchorPoint = CGPoint.make(point.x, point.y);
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/** The scaled box around the anchor point, in the parent's coordinates. */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX, height = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	/** Called once a frame by the director; the engine drew here, the stand-in draws nothing. */
	public void draw(GL10 gl) {
	}

	void visit() {
		draw(null);
		for (CCNode child : getChildren())
			child.visit();
	}
}
