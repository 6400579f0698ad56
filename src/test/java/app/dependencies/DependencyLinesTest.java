package app.dependencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DependencyLinesTest {

    @Test
    public void everyLineButTheLastDeclaresADependency() {
        String[] lines = DependencyLines.lines;
        for (int i = 0; i < lines.length - 1; i++) {
            // The pattern is four spaces, "implementation", at least one space, then a non-space
            // character.
            assertTrue(lines[i], lines[i].matches(" {4}implementation +\\S.*"));
        }
        // The last line is the condition that selects the dependency lines, not a dependency
        // itself.
        String condition = lines[lines.length - 1];
        assertEquals("        if (line.contains('implementation')) {", condition);
        assertFalse(condition.trim().startsWith("implementation"));
    }
}
