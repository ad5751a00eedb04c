/*
 * Tests a Connect Four sketch by running it offscreen and driving it with simulated mouse clicks
 * and drags on the grid, the new-game button, the mode button and the two sliders. Each action
 * sets mouse fields and renders one frame, so every input is seen by exactly one draw() call.
 * Assertions read the board cells and flags, and the texts captured from the last frame.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PSurfaceNone;

/**
 * Runs the sketch offscreen: setup() and draw() on a Java2D canvas, with the mouse driven through
 * mousePressed, mouseX, mouseY and mouseButton. Texts drawn by the last frame are kept in shown.
 */
class puissance4_ebrainTest {
	final List<String> shown = new ArrayList<>();
	puissance4_ebrain game;

	@BeforeEach
	void start() {
		// The instance initializer builds an 800×500 offscreen Java2D canvas and a headless
		// surface before setup() runs, so setup() and draw() never open a window.
		game = new puissance4_ebrain() {
			{
				PGraphicsJava2D pg = new PGraphicsJava2D();
				pg.setParent(this);
				pg.setPrimary(false);
				pg.setSize(800, 500);
				g = pg;
				PSurfaceNone none = new PSurfaceNone(pg);
				none.initOffscreen(this);
				surface = none;
			}

			@Override
			public void text(String str, float x, float y) {
				// Records each string before drawing it, so the tests can check the messages on
				// screen without reading pixels.
				shown.add(str);
				super.text(str, x, y);
			}
		};
		game.sketchPath();
		game.setup();
		game.mouseButton = puissance4_ebrain.LEFT;
	}

	void frame() {
		// Clearing first makes shown hold only the texts from this frame.
		shown.clear();
		game.g.beginDraw();
		game.draw();
		game.g.endDraw();
	}

	void press(float x, float y) {
		game.mouseX = (int) x;
		game.mouseY = (int) y;
		game.mousePressed = true;
		frame();
	}

	void release(float x, float y) {
		game.mouseX = (int) x;
		game.mouseY = (int) y;
		game.mousePressed = false;
		frame();
	}

	void click(float x, float y) {
		press(x, y);
		release(x, y);
	}

	void column(int c) {
		// The x coordinate is 280 + 40c, so column 3 is clicked at x = 400.
		click(260 + 40 * c + 20, 200);
	}

	void drag(float fromX, float toX, float y) {
		press(fromX, y);
		// Moves in quarter steps with the button held, e.g. 300 → 460 visits 340, 380, 420 and 460
		// before the release.
		for (int s = 1; s <= 4; s++) {
			press(fromX + (toX - fromX) * s / 4, y);
		}
		release(toX, y);
	}

	int discs() {
		int n = 0;
		for (int[] col : game.grille.case_info) {
			for (int v : col) {
				// Cells hold 1, -1 or 0 in these tests, so the sum of absolute values is the
				// number of discs.
				n += Math.abs(v);
			}
		}
		return n;
	}

	/** Lets the grid thread see more than a second pass, then waits for its move. */
	void awaitMove(BooleanSupplier done) throws InterruptedException {
		// The time bump lets the grid thread react; polling then waits up to 40 × 50 ms = 2 s.
		game.time += 1.5f;
		for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean(), "no move from the AI");
	}

	@Test
	void startLoadsDataAndDrawsTheWindow() {
		assertNotNull(game.modern);
		assertNotNull(game.Game);
		assertEquals(7, game.grille.case_info.length);
		assertEquals(6, game.grille.case_info[0].length);
		frame();
		assertTrue(shown.containsAll(List.of("CONNECT FOUR", "new game", "PVP",
				"intelligence de l'IA 1 :", "intelligence de l'IA 2 :")), shown.toString());
	}

	@Test
	void twoPlayersDropDiscsInTurn() {
		column(3);
		column(3);
		assertEquals(1, game.grille.case_info[3][0]);
		assertEquals(-1, game.grille.case_info[3][1]);
		assertTrue(game.grille.player);

		// A click left of the grid and a press released below it add no disc, so only the column-0
		// clicks change the count.
		click(100, 200);
		press(300, 200);
		release(300, 380);
		// Only six of the seven clicks land, because the column holds six cells. That makes 8
		// discs, an even count, so player 1 is to move again.
		for (int i = 0; i < 7; i++) {
			column(0);
		}
		assertArrayEquals(new int[] {1, -1, 1, -1, 1, -1}, game.grille.case_info[0]);
		assertEquals(8, discs());
		assertTrue(game.grille.player);
	}

	@Test
	void fourInARowWinsAndStopsTheGame() {
		// Player 1 fills column 0 four high on the seventh move; the later click in column 2 is
		// refused.
		for (int c : new int[] {0, 1, 0, 1, 0, 1, 0}) {
			column(c);
		}
		frame();
		assertTrue(game.grille.win);
		assertTrue(shown.contains("le Joueur 1 a gagn\u00e9 !!!"), shown.toString());
		column(2);
		assertEquals(7, discs());
	}

	@Test
	void checkAlignFindsEveryDirectionAndItsOwner() {
		int[][][] lines = {{{0, 2}, {1, 2}, {2, 2}, {3, 2}}, {{6, 1}, {6, 2}, {6, 3}, {6, 4}},
				{{2, 1}, {3, 2}, {4, 3}, {5, 4}}, {{4, 0}, {3, 1}, {2, 2}, {1, 3}}};
		int[][] steps = {{1, 0}, {0, 1}, {1, 1}, {-1, 1}};
		for (int d = 0; d < 4; d++) {
			game.grille.reset();
			assertFalse(game.grille.check_align());
			// Owners alternate, so the last line belongs to -1 and the final frame announces
			// player 2.
			int owner = d % 2 == 0 ? 1 : -1;
			for (int[] cell : lines[d]) {
				game.grille.case_info[cell[0]][cell[1]] = owner;
			}
			assertTrue(game.grille.check_align(), "direction " + d);
			assertEquals(owner == 1, game.grille.winner);
			assertArrayEquals(new int[] {lines[d][0][0], lines[d][0][1], steps[d][0], steps[d][1]},
					new int[] {game.grille.Ax, game.grille.Ay, game.grille.sensX, game.grille.sensY});
		}
		frame();
		assertTrue(shown.contains("le Joueur 2 a gagn\u00e9 !!!"), shown.toString());
	}

	@Test
	void fullBoardWithoutLineIsADraw() {
		for (char c : "436014551150160155104632660465204242223333".toCharArray()) {
			// Turns each digit character into a column index.
			column(c - '0');
		}
		frame();
		assertEquals(42, discs());
		assertFalse(game.grille.win);
		assertTrue(shown.contains("\u00e9galit\u00e9 , personne n'a gagn\u00e9 ..."), shown.toString());
	}

	@Test
	void newGameEmptiesTheBoard() throws InterruptedException {
		column(2);
		column(4);
		column(5);
		click(75, 425);
		assertEquals(0, discs());
		assertTrue(game.grille.player);
		column(1);
		assertEquals(1, game.grille.case_info[1][0]);

		click(75, 425);
		// One click on the mode button switches to PVE, where the AI answers the human move.
		click(200, 425);
		game.IA1pow.value = 4;
		column(3);
		awaitMove(() -> game.grille.process);
		// Starting a new game while the AI is still working must still leave an empty board once
		// process clears, polled for up to 10 s.
		click(75, 425);
		for (int i = 0; i < 200 && game.grille.process; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, discs());
		assertTrue(game.grille.player);
	}

	@Test
	void modeButtonCyclesPvpPveIa() {
		String[] names = {"PVE", "IA", "PVP"};
		// The button cycles PVP → PVE (3) → IA (1) → PVP (2).
		int[] modes = {3, 1, 2};
		for (int i = 0; i < 3; i++) {
			click(200, 425);
			assertEquals(modes[i], game.opponent);
			frame();
			assertTrue(shown.contains(names[i]), shown.toString());
		}
	}

	@Test
	void pveAnswersAfterTheHumanAndRefusesClicksMeanwhile() throws InterruptedException {
		click(200, 425);
		column(3);
		// This click comes while the AI is to move and adds no disc.
		column(4);
		assertEquals(1, discs());
		assertFalse(game.grille.player);
		awaitMove(() -> game.grille.player);
		assertEquals(2, discs());
		assertEquals(1, game.grille.case_info[3][0]);
	}

	@Test
	void aiTakesItsWinningColumnElseBlocksTheOther() {
		int[][] board = new int[7][6];
		board[2] = new int[] {1, 1, 1, 0, 0, 0};
		assertEquals(2, game.vision(board, 1, 7, 6, 2));
		board[5] = new int[] {-1, -1, -1, 0, 0, 0};
		// When both columns hold three in a row, column 5 is chosen.
		assertEquals(5, game.vision(board, 1, 7, 6, 2));
	}

	@Test
	void iaModePlaysBothSidesAndIgnoresClicks() throws InterruptedException {
		// These moves leave player 1 with three discs in column 4 and player 1 to move.
		for (int c : new int[] {4, 0, 4, 1, 4, 6}) {
			column(c);
		}
		click(200, 425);
		click(200, 425);
		assertEquals(1, game.opponent);
		// In IA mode, clicks on the grid add no disc.
		column(2);
		assertEquals(6, discs());
		assertTrue(game.grille.player);

		game.IA2pow.value = 1;
		awaitMove(() -> !game.grille.player);
		assertEquals(1, game.grille.case_info[4][3]);
		frame();
		assertTrue(game.grille.win);
		// After the win, no further disc appears even with more time given to the thread.
		game.time += 1.5f;
		Thread.sleep(600);
		assertEquals(7, discs());

		click(75, 425);
		awaitMove(() -> discs() == 1);
		awaitMove(() -> discs() == 2);
		assertTrue(game.grille.player);
	}

	@Test
	void slidersMoveInWholeStepsBetweenZeroAndFour() {
		// A drag at y = 405 sets IA1pow and one at y = 450 sets IA2pow. Drags past either end stop
		// at 4 or 0.
		drag(300, 460, 405);
		assertEquals(2f, game.IA1pow.value);
		drag(500, 1000, 405);
		assertEquals(4f, game.IA1pow.value);
		drag(300, 380, 450);
		assertEquals(1f, game.IA2pow.value);
		drag(400, -100, 450);
		assertEquals(0f, game.IA2pow.value);
		assertEquals(4f, game.IA1pow.value);
	}
}
