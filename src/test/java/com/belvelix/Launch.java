/*
 * Smoke run that starts the app, lets 3 seconds of frames pass and prints the running layer's node
 * tree: each sprite by file name, other nodes by class, with positions, indented two spaces per
 * depth.
 */
package com.belvelix;

import com.evvalio.common.GameHarness;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/**
 * Starts the app under Robolectric, runs its frames for a few seconds and prints what the running
 * scene shows. Run: mvn -q test -Dtest=Launch
 */
public class Launch extends GameHarness {
	@Test
	public void launch() {
		start();
		frames(3000);
		System.out.println("running: " + layer().getClass().getName());
		print(layer(), "  ");
	}

	static void print(CCNode parent, String indent) {
		for (CCNode node : parent.getChildren()) {
			String name = node instanceof CCSprite ? ((CCSprite) node).fileName : node.getClass().getSimpleName();
			System.out.println(indent + name + " at (" + node.getPosition().x + ", " + node.getPosition().y + ")");
			print(node, indent + "  ");
		}
	}
}
