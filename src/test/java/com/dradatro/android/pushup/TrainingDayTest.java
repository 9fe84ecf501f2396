/*
 * Builds training days from sets and pauses and checks their summaries, running as plain JUnit.
 * Pauses are left out of the set strings and counts, and the lite configuration replaces sets
 * after the visible ones with "?".
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.pushup.data.StageDay;

import org.junit.Before;
import org.junit.Test;

public class TrainingDayTest {

    @Before
    public void installLiteConfiguration() {
        // Installed before each test because the partial sets string depends on the active project
        // configuration.
        ProjectConfiguration.setInstance(new FacConfiguration());
    }

    @Test
    public void setsAreJoinedWithoutPauses() {
        StageDay day = new StageDay(1, 2).set(10).pause(60).set(8);
        assertEquals("10 - 8", day.getSetsString());
        // Only sets are summed, 10 + 8 = 18; the single pause adds 60 to the pause total.
        assertEquals(18, day.getTotalSetAmount());
        assertEquals(60, day.getTotalPauseAmount());
        assertEquals(2, day.getSetCount());
    }

    @Test
    public void dayStartingWithAPauseHasNoLeadingSeparator() {
        StageDay day = new StageDay(1, 2).pause(30).set(10).set(8);
        assertEquals("10 - 8", day.getSetsString());
        // A leading pause must not leave a separator before the first set.
        assertEquals("10 - 8", day.getPartialSetsString());
    }

    @Test
    public void liteHidesSetsPastTheVisibleNumber() {
        StageDay day = new StageDay(1, 2).pause(30).set(10).pause(60).set(8).pause(60).set(6);
        // With three sets, the first two are shown and the third becomes "?".
        assertEquals("10 - 8 - ?", day.getPartialSetsString());
    }
}
