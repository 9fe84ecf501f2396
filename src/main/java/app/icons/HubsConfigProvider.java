/*
 * Supplies the hubs client with its base URL, per-request headers and auth token. The URL prefers
 * a developer override, then a staging or production default. The token prefers the user session
 * over the device identity.
 */
package app.icons;

import android.content.Context;
import android.text.TextUtils;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.ui.activities.ExpertModeProviderActivity;
import com.dradatro.android.common.util.DradatroBaseApplication;

public final class HubsConfigProvider implements HubsConfig {
    private final Context context;

    public HubsConfigProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getBaseUrl() {
        // developerSettings is a shared static field, created here if nothing has set it yet.
        if (SettingsRegistry.developerSettings == null) SettingsRegistry.developerSettings = new DeveloperSettings();
        String b = SettingsRegistry.developerSettings.hubsEndpoint.get();
        // The override applies only when it is non-empty and expert mode is enabled; otherwise the
        // built-in endpoints below are used.
        if (!TextUtils.isEmpty(b) && (ExpertModeProviderActivity.isExpertModeEnabled(DradatroBaseApplication.getInstance()))) {
            return b;
        }

        // default path
        ProjectConfiguration pc = ProjectConfiguration.getInstance();
        if (BuildEnvironment.isStaging()) {
            // A configured staging endpoint wins; null falls back to the default staging host.
            String hubsUrl = pc.getCustomStagingHubsEndpoint();
            return hubsUrl != null ? hubsUrl : "https://staging-hubs.example";
        } else {
            return "https://hubs.example";
        }
    }

    @Override
    public final HubsRequestConfig getRequestConfig() {
        ProjectConfiguration pc = ProjectConfiguration.getInstance();
        // True only for a pro build whose license check fails; in that case one extra header is
        // added to the request config.
        Boolean additionalHeaderModified = pc.isPro() && !pc.isValidLicense();

        HubsRequestConfig config = null;
        HubsRequestConfig.Builder builder = new HubsRequestConfig.Builder(context);
        // pro builds without a valid license are flagged in the request headers
        if (additionalHeaderModified != null && additionalHeaderModified) {
            builder.addHeader("X-App-Info", "Cr4cked");
        }

        config = new HubsRequestConfig(builder.context, builder.headers, (byte) 0);
        return config;
    }

    @Override
    public final String getToken() {
        UserSession session = UserSession.getInstance();
        CharSequence token = session.accessToken.getValue();
        // A null or empty session token falls back to the device identity token.
        return token != null && token.length() != 0 ? session.accessToken.getValue() : DeviceIdentity.getInstance(context).getToken();
    }
}
