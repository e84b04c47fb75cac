// Stand-in for Minecraft GoalSelector (goals by priority sharing controls): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private record Entry(int priority, class_1352 goal, boolean[] running) {}
    private final List<Entry> goals = new ArrayList<>();

    /** add */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal, new boolean[1]));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }
    /** clear(predicate): matching goals are stopped and dropped. */
    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(e -> {
            if (!predicate.test(e.goal)) return false;
            if (e.running[0]) e.goal.method_6270();
            return true;
        });
    }
    /** tick: in priority order each goal keeps, stops or starts; a goal only runs on controls no earlier goal holds. */
    public void method_6275() {
        EnumSet<class_1352.class_4134> used = EnumSet.noneOf(class_1352.class_4134.class);
        for (Entry e : List.copyOf(goals)) {
            boolean free = e.goal.method_6271().stream().noneMatch(used::contains);
            if (e.running[0]) {
                if (!free || !e.goal.method_6266()) { e.running[0] = false; e.goal.method_6270(); continue; }
            } else {
                if (!free || !e.goal.method_6264()) continue;
                e.running[0] = true;
                e.goal.method_6269();
            }
            used.addAll(e.goal.method_6271());
            e.goal.method_6268();
        }
    }
}
