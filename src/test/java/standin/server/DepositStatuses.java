package standin.server;

import java.util.Collections;

/** Lets a test have the stand-in answer the next deposit status queries with these statuses. */
public final class DepositStatuses {
    public static void answer(String... statuses) {
        BikeApi.depositStatuses.clear();
        Collections.addAll(BikeApi.depositStatuses, statuses);
    }

    public static boolean allAnswered() {
        return BikeApi.depositStatuses.isEmpty();
    }
}
