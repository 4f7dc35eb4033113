/*
 * Drives the selection command through mouse and key events on the program's canvas. It covers
 * picking rectangles by their edges, deselecting, deleting, undoing and redoing, and dragging a
 * corner. Rectangles are given by centre and full size. The helpers add each one with a history
 * entry and a redraw, so that the next click can hit it.
 */
package option.gad.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import alvelia.geom.primitive.Geometory;
import option.gad.client.geom.primitive.GdRectangle;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.ProgramTest;

class GdComSelectorTest extends ProgramTest {

	/**
	 * The history entry recorded after each add is what lets a later undo remove the shape.
	 */
	private GdRectangle add(float x, float y, float w, float h) {
		GdRectangle rect = new GdRectangle(x, y, w, h);
		layer().addPrimitive(rect);
		AlveLiaUtil.getProject().addHistory();
		mCanvas.forceImageUpdate();
		return rect;
	}

	private void clickAt(float x, float y, int modifiers) {
		mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, 0);
	}

	private void history(boolean redo) {
		// Runs every history command whose title matches the redo or undo title chosen by the
		// flag.
		for (Object command : AlveLiaUtil.getMainComponent().getCommands()) {
			if (command instanceof GdComHistory && ((GdComHistory) command).getCommandInfo().getCommandTitle()
					.equals(redo ? "やり直し" : "元に戻す")) {
				((GdComHistory) command).accelerate();
			}
		}
	}

	@Test
	void selectsDeletesUndoesAndDragsAControlPoint() {
		GdRectangle rect = add(5000, 5000, 2000, 1000);
		// The rectangle spans x 4000 to 6000 and y 4500 to 5500, so (5000, 4500) is the middle of
		// its edge at y 4500.
		clickAt(5000, 4500, InputEvent.BUTTON1_DOWN_MASK);
		assertEquals(1, layer().getSelectBuffer().size());
		assertSame(rect, layer().getSelectBuffer().get(0));

		key(KeyEvent.VK_ESCAPE, 0);
		assertTrue(layer().getSelectBuffer().isEmpty());

		clickAt(5000, 4500, InputEvent.BUTTON1_DOWN_MASK);
		key(KeyEvent.VK_DELETE, 0);
		assertTrue(layer().getPrims().isEmpty());
		history(false);
		assertEquals(1, layer().getPrims().size());
		// Undo brings back a shape with the same ID, and redo deletes it again.
		assertEquals(rect.getID(), layer().getPrims().get(0).getID());
		history(true);
		assertTrue(layer().getPrims().isEmpty());
		history(false);

		// 右上の角(6000, 5500)を(6500, 6000)へドラッグする
		GdRectangle restored = (GdRectangle) layer().getPrims().get(0);
		clickAt(5000, 4500, InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_MOVED, 6000, 5500, 0);
		mouse(MouseEvent.MOUSE_PRESSED, 6000, 5500, InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_DRAGGED, 6500, 6000, InputEvent.BUTTON1_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, 6500, 6000, 0);
		// The opposite corner (4000, 4500) stays put, so the size becomes 6500 - 4000 = 2500 by
		// 6000 - 4500 = 1500, within a tolerance of 30. The shape is changed in place, not
		// replaced.
		assertEquals(2500, restored.getWidth(), 30f);
		assertEquals(1500, restored.getHeight(), 30f);
		assertSame(restored, layer().getPrims().get(0));
	}

	@Test
	void selectionRules() {
		// 内側にある子はその辺のクリックで選ぶ
		GdRectangle parent = add(2000, 2000, 3000, 3000);
		GdRectangle child = add(2000, 2000, 1000, 1000);
		parent.addChildGeometry(child);
		// The parent spans 500 to 3500 on both axes and the child spans 1500 to 2500. x 2500 lies
		// on the child's edge, and the child is chosen over the parent it sits inside.
		clickAt(2500, 2000, InputEvent.BUTTON1_DOWN_MASK);
		assertSame(child, layer().getSelectBuffer().get(0));
		// 重なる要素は優先度の高い方を選ぶ
		GdRectangle low = add(5000, 5000, 2000, 2000);
		GdRectangle high = add(5000, 5500, 1000, 1000);
		low.setPriority(0);
		high.setPriority(5);
		// Both rectangles have an edge at y 6000 that passes through x 5000: low spans 4000 to
		// 6000 and high spans 4500 to 5500 in x. Only priority decides between them.
		clickAt(5000, 6000, InputEvent.BUTTON1_DOWN_MASK);
		assertEquals(1, layer().getSelectBuffer().size());
		assertSame(high, layer().getSelectBuffer().get(0));
		// Shiftで追加選択、何もないところのクリックで解除
		add(8000, 5000, 1000, 1000).setPriority(5);
		// The click hits this rectangle's edge at y 5500, and Shift adds it to the selection
		// instead of replacing the selection.
		clickAt(8000, 5500, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		assertEquals(2, layer().getSelectBuffer().size());
		// Nothing lies at (9000, 9500), so a plain click clears the selection.
		clickAt(9000, 9500, InputEvent.BUTTON1_DOWN_MASK);
		assertTrue(layer().getSelectBuffer().isEmpty());
	}

	@Test
	void undoAndRedoStopAtTheEndsOfTheHistory() {
		// undo and redo return false when there is no step to move to, and true when they change
		// the drawing.
		assertFalse(AlveLiaUtil.getProject().undo());
		add(1000, 1000, 100, 100);
		assertFalse(AlveLiaUtil.getProject().redo());
		assertTrue(AlveLiaUtil.getProject().undo());
		assertTrue(layer().getPrims().isEmpty());
		assertFalse(AlveLiaUtil.getProject().undo());
		assertTrue(AlveLiaUtil.getProject().redo());
		assertFalse(AlveLiaUtil.getProject().redo());
		assertEquals(1, layer().getPrims().size());
	}
}
