/*
 * Drives a three-item BaseListScreen through triggerButton with pressed keys and records each
 * listener callback as text in heard, then checks the selected index, whether a key was taken, and
 * the callbacks in order.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.InputType;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class BaseListScreenTest {
	final List<String> heard = new ArrayList<>();
	BaseListScreen<String> list;

	boolean press(int key) {
		// Returns whether the list took the key; false lets it pass on.
		return list.triggerButton(new InputEvent(key, InputType.PRESSED));
	}

	@Before
	public void setUp() {
		// Gdx statics are stubbed and the input mapper reset before the list is built, and the
		// list is added to a screen and activated before any key is pressed.
		Gdx.app = ScreenFlowTest.stub(Application.class, Application.ApplicationType.HeadlessDesktop);
		Gdx.input = ScreenFlowTest.stub(Input.class, null);
		Gdx.graphics = ScreenFlowTest.stub(Graphics.class, null);
		InputManager.inputMapper.reset();
		list = new BaseListScreen<>("Letters", Arrays.asList("a", "b", "c"), null);
		list.setSelectionListener(new SlotCollection<String>() {
			public void onSelect(int i, String item) { heard.add("select " + item); }
			public void onConfirm(int i, String item) { heard.add("confirm " + item); }
			public void onNavigate(int i) { heard.add("move " + i); }
		});
		new BaseScreen().addObject(list);
		list.activate();
	}

	@Test
	public void menuUpAndDownMoveTheSelectionAndStopAtTheEnds() {
		assertEquals(0, list.getSelectedIndexRaw());
		press(Input.Keys.DOWN);
		press(Input.Keys.DOWN);
		// At the last item DOWN is still taken and the index stays 2, yet onNavigate fires again,
		// which heard records as a second move 2.
		assertTrue("taken at the end", press(Input.Keys.DOWN));
		assertEquals(2, list.getSelectedIndexRaw());
		press(Input.Keys.UP);
		press(Input.Keys.UP);
		assertTrue(press(Input.Keys.UP));
		assertEquals(0, list.getSelectedIndexRaw());
		assertEquals(Arrays.asList("move 1", "move 2", "move 2", "move 1", "move 0"), heard);
	}

	@Test
	public void aListThatCannotBeLeftPassesOnOnlyTheKeysOfItsVerticalWrapFlag() {
		list.setCancelable(false);
		// With cancelling and horizontal wrap both off, the list keeps LEFT but gives up UP at the
		// top.
		list.setWrapHorizontal(false);
		assertFalse("up at the top goes to whatever is above", press(Input.Keys.UP));
		assertTrue("left in the only column is kept", press(Input.Keys.LEFT));
		assertEquals(0, list.getSelectedIndexRaw());
	}

	@Test
	public void selectAndTheSecondConfirmKeyReachTheListener() {
		press(Input.Keys.DOWN);
		heard.clear();
		// SPACE selects and ENTER confirms, both on b, the item DOWN moved to.
		press(Input.Keys.SPACE);
		press(Input.Keys.ENTER);
		assertEquals(Arrays.asList("select b", "confirm b"), heard);
	}
}
