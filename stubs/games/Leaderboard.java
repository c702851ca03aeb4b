package games;

import android.util.Log;

/**
 * Stand-in for the online games service's leaderboard, which needs a sign-in and is not served
 * here: it keeps the best (lowest) time submitted so far and logs each submission.
 */
public class Leaderboard {
    private long bestTime = -1;

    public synchronized void submitTime(long time) {
        if (bestTime < 0 || time < bestTime)
            bestTime = time;
        Log.d("LEADERBOARD", "Submitted time " + time + ", best " + bestTime);
    }

    public synchronized long getBestTime() {
        return bestTime;
    }
}
