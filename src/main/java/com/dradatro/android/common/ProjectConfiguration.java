package com.dradatro.android.common;

/**
 * The build's own values. The application installs its flavour's configuration at start.
 */
public abstract class ProjectConfiguration {
    private static ProjectConfiguration instance;

    public static ProjectConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(ProjectConfiguration configuration) {
        instance = configuration;
    }

    public abstract boolean isPro();

    /**
     * The app branch, such as "pushup", whose pro version the Go Pro screen links to.
     */
    public abstract String getTargetAppBranch();
}
