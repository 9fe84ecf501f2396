package app.icons;

/**
 * The signed-in user. userId stays -1 until a login sets it.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public final Setting<Long> userId = new Setting<Long>("userId", -1L);

    public static UserManager getInstance() {
        return INSTANCE;
    }
}
