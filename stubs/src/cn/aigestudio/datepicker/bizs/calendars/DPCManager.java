// Stand-in for the aigestudio DatePicker calendar manager: the app-wide lists of dates (yyyy-M-d) that get top-left and top-right decorations.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {

    private static DPCManager instance;

    private final Set<String> decorTL = new HashSet<>();
    private final Set<String> decorTR = new HashSet<>();

    private DPCManager() {
    }

    public static synchronized DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    public void setDecorTL(List<String> dates) {
        decorTL.clear();
        decorTL.addAll(dates);
    }

    public void setDecorTR(List<String> dates) {
        decorTR.clear();
        decorTR.addAll(dates);
    }

    /** The dates with a top-left decoration (read by DatePicker). */
    public Set<String> getDecorTL() {
        return Collections.unmodifiableSet(decorTL);
    }

    /** The dates with a top-right decoration (read by DatePicker). */
    public Set<String> getDecorTR() {
        return Collections.unmodifiableSet(decorTR);
    }
}
