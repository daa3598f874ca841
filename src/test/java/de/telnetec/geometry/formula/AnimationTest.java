/*
 * Drives AnimateFormula with a body formula that records each value of the run variable and the
 * nanosecond time of each call. The animation runs in the background; animate starts it and polls
 * run.running for up to five seconds, so seen is checked only after the run has ended. The tests
 * cover the default steps 1 to count, start, stop and millis, an empty range, a non-numeric count,
 * restarting and pausing.
 */
package de.telnetec.geometry.formula;

import static de.telnetec.geometry.formula.Formulas.*;
import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AnimationTest {
	/**
	 * The body reads the current step from this variable, and its running flag tells when the run
	 * is over.
	 */
	final PlotSource run = kernel.variables.runVariable;
	final ArrayList seen = new ArrayList();
	final ArrayList times = new ArrayList();
	AnimateFormula animation;
	/**
	 * Records the run variable's value; pauses the animation at pauseAt.
	 */
	double pauseAt = Double.NaN;
	final Formula body = new Formula(ctx) {
		public Value evaluate() {
			times.add(System.nanoTime());
			seen.add(re(run.evaluate()));
			// Compared exactly; the default NaN never matches, so there is no pause.
			if (re(run.evaluate()) == pauseAt)
				animation.paused = true;
			return Undefined.VALUE;
		}
	};

	Value animate(Node count, Object... params) throws InterruptedException {
		animation = params(with(new AnimateFormula(ctx), count, body), params);
		Value result = animation.evaluate();
		// A five-second limit, so a run that never ends fails the assertion instead of hanging.
		long end = System.currentTimeMillis() + 5000;
		while (run.running && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertFalse(run.running, "the run is finished");
		return result;
	}

	@Test
	void countRunsFromOne() throws Exception {
		assertTrue(animate(num(5)) instanceof AnimateResult);
		assertEquals(List.of(1.0, 2.0, 3.0, 4.0, 5.0), seen);
		assertFalse(animation.isAnimating());
	}

	@Test
	void startStopAndMillis() throws Exception {
		animate(num(5), "start", new Complex(0), "stop", new Complex(1));
		// Five steps from 0 to 1 are spaced (1 - 0) / 4 = 0.25 apart, so both ends are included.
		assertEquals(List.of(0.0, 0.25, 0.5, 0.75, 1.0), seen);
		seen.clear();
		times.clear();
		animate(num(3), "stop", new Complex(10), "millis", new Complex(50));
		// Without start, three steps ending at 10 give 8, 9 and 10, one apart.
		assertEquals(List.of(8.0, 9.0, 10.0), seen);
		// 50 ms is 50_000_000 ns.
		for (int i = 1; i < times.size(); i++)
			assertTrue((Long) times.get(i) - (Long) times.get(i - 1) >= 50_000_000L, "50 ms apart");
	}

	@Test
	void emptyRangeSchedulesNothingAndCountMustBeANumber() throws Exception {
		// Start equal to stop: the body is never called and no run is left going.
		animation = params(with(new AnimateFormula(ctx), num(5), body), "start", new Complex(2), "stop", new Complex(2));
		assertTrue(animation.evaluate() instanceof AnimateResult);
		Thread.sleep(50);
		assertTrue(seen.isEmpty());
		assertFalse(animation.isAnimating());
		AnimateFormula bad = with(new AnimateFormula(ctx), str("x"), body);
		// A string count makes evaluate return Undefined.VALUE and marks the formula undefined.
		assertSame(Undefined.VALUE, bad.evaluate());
		assertTrue(bad.isUndefined());
	}

	@Test
	void evaluatingAgainStopsTheEarlierRun() throws Exception {
		animation = params(with(new AnimateFormula(ctx), num(3), body), "millis", new Complex(30));
		animation.evaluate();
		// Waits until the first step has been seen before evaluating again.
		for (long end = System.currentTimeMillis() + 5000; seen.isEmpty() && System.currentTimeMillis() < end;)
			Thread.sleep(1);
		animation.evaluate();
		Thread.sleep(300);
		// The first run reached step 1; the second evaluate stopped it, and the new run went
		// through all three steps.
		assertEquals(List.of(1.0, 1.0, 2.0, 3.0), seen);
	}

	@Test
	void pauseEndsTheRun() throws Exception {
		// Pausing at step 2 ends the run after two steps, while the formula still reports that it
		// is animating.
		pauseAt = 2;
		animate(num(5));
		assertEquals(List.of(1.0, 2.0), seen);
		assertTrue(animation.isAnimating());
	}
}
