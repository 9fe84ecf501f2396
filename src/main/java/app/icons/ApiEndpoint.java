/*
 * Holds the server paths the client calls, each as a fixed template string, and turns a template
 * into a concrete path. Templates hold zero-based tokens such as "{0}" and "{1}", and format fills
 * them by position from a string array, returning the template unchanged when there is nothing to
 * fill. The constants are built once in the static initializer. Instances carry only the template,
 * so callers may also build their own endpoints with the public constructor and pass them to the
 * same format method.
 */
package app.icons;

public final class ApiEndpoint {
    /**
     * Each constant is final yet declared without a value, so the static block below must assign
     * it exactly once; a new constant needs a line there or the class will not compile.
     */
    public static final ApiEndpoint APP_EVENTS_REPORT;
    public static final ApiEndpoint ASSET_UPLOAD;
    public static final ApiEndpoint CHECK_USER_EXISTS;
    public static final ApiEndpoint COMPATIBLE_FIRMWARES;
    public static final ApiEndpoint COUNT_LIVE_SESSIONS;
    public static final ApiEndpoint COUNT_LIVE_SESSIONS_BULK;
    public static final ApiEndpoint EMAIL_CONFIRMATION;
    public static final ApiEndpoint FACEBOOK_HRM;
    public static final ApiEndpoint FACEBOOK_SPORT_SESSION;
    public static final ApiEndpoint GAMIFICATION_SYNC;
    public static final ApiEndpoint GEOLOCATION_SEARCH;
    public static final ApiEndpoint GET_ALL_LIVE_SESSIONS;
    public static final ApiEndpoint GET_FAVORITE_LIVE_SESSIONS;
    public static final ApiEndpoint GET_FRIENDS_LIVE_SESSIONS;
    public static final ApiEndpoint GET_LIVE_SESSIONS;
    public static final ApiEndpoint GET_NEARBY_LIVE_SESSIONS;
    public static final ApiEndpoint GPLUS_HRM;
    public static final ApiEndpoint GPLUS_SPORT_SESSION;
    public static final ApiEndpoint HEART_RATE_DELETE;
    public static final ApiEndpoint HEART_RATE_SYNC;
    public static final ApiEndpoint LEADERBOARD_CREATE;
    public static final ApiEndpoint LEADERBOARD_DESTROY;
    public static final ApiEndpoint LEADERBOARD_LANDING_PAGE;
    public static final ApiEndpoint LEADERBOARD_STATISTICS;
    public static final ApiEndpoint LIVE_SESSION_DETAILS;
    public static final ApiEndpoint LOGIN;
    public static final ApiEndpoint LOGIN_FACEBOOK;
    public static final ApiEndpoint LOGIN_V2;
    public static final ApiEndpoint LOGOUT;
    public static final ApiEndpoint ME;
    public static final ApiEndpoint ME_APPS;
    public static final ApiEndpoint MFP_CONNECT;
    public static final ApiEndpoint MFP_DISCONNECT;
    public static final ApiEndpoint PAYMENT_PURCHASES_V1;
    public static final ApiEndpoint PAYMENT_PURCHASES_V2;
    public static final ApiEndpoint PRIVACY_SETTINGS;
    public static final ApiEndpoint PURCHASE_STORY_RUN;
    public static final ApiEndpoint PURCHASE_TRAINING_PLAN;
    public static final ApiEndpoint RANKINGS_ALL;
    public static final ApiEndpoint REDEEM_CODE;
    public static final ApiEndpoint REGISTER;
    public static final ApiEndpoint RESET_PASSWORD;
    public static final ApiEndpoint ROUTES_SEARCH;
    public static final ApiEndpoint ROUTES_SYNC;
    public static final ApiEndpoint ROUTE_FLAG;
    public static final ApiEndpoint ROUTE_RATINGS;
    public static final ApiEndpoint ROUTE_TRACE;
    public static final ApiEndpoint ROUTE_UNFLAG;
    public static final ApiEndpoint RUN_SESSION_ADDITIONAL_INFO;
    public static final ApiEndpoint RUN_SESSION_DETAILS;
    public static final ApiEndpoint RUN_SESSION_DETAILS_V2;
    public static final ApiEndpoint RUN_SESSION_END;
    public static final ApiEndpoint RUN_SESSION_HEART_RATE;
    public static final ApiEndpoint RUN_SESSION_LIVE_LOCATION;
    public static final ApiEndpoint RUN_SESSION_LIVE_LOCATION_V2;
    public static final ApiEndpoint RUN_SESSION_START;
    public static final ApiEndpoint RUN_SESSION_SYNC_LIST;
    public static final ApiEndpoint RUN_SESSION_SYNC_V2;
    public static final ApiEndpoint RUN_SESSION_SYNC_V3;
    public static final ApiEndpoint RUN_SESSION_UPLOAD;
    public static final ApiEndpoint RUN_SESSION_UPLOAD_MANUAL;
    public static final ApiEndpoint RUN_SESSION_UPLOAD_V2;
    public static final ApiEndpoint SEND_CHEERING;
    public static final ApiEndpoint SETTINGS_APPS;
    public static final ApiEndpoint SOCIAL_V2_FACEBOOK_SESSION;
    public static final ApiEndpoint SOCIAL_V2_GPLUS_SESSION;
    public static final ApiEndpoint SOCIAL_V2_ME;
    public static final ApiEndpoint SOCIAL_V2_ROUTE;
    public static final ApiEndpoint SOCIAL_V2_SLEEP_EFFICIENCY;
    public static final ApiEndpoint SOCIAL_V2_SPORT_SESSION;
    public static final ApiEndpoint SOCIAL_V2_STATISTICS;
    public static final ApiEndpoint SOCIAL_V2_TRAINING_PLAN;
    public static final ApiEndpoint SOCIAL_V2_TWITTER_SESSION;
    public static final ApiEndpoint TRAINING_PLAN_CATEGORIES;
    public static final ApiEndpoint TRAINING_PLAN_DETAILS;
    public static final ApiEndpoint TRAINING_STATUS;
    public static final ApiEndpoint TWITTER_SPORT_SESSION;
    public static final ApiEndpoint UPDATE_LIVE_SESSION;
    public static final ApiEndpoint USER;
    public static final ApiEndpoint USER_AVATAR;
    public static final ApiEndpoint USER_BODY_MEASUREMENTS;
    public static final ApiEndpoint USER_HEART_RATE;
    public static final ApiEndpoint USER_SPORT_DEVICE;
    public static final ApiEndpoint USER_TRAINING_PLAN;
    public static final ApiEndpoint USER_TRAINING_PLANS;
    /**
     * Template text, where "{n}" marks the n-th entry of the array given to format, counted from
     * zero.
     */
    public final String path;

    /**
     * Stores the template as given and does not check its brace tokens, so a mistyped token shows
     * up only when format leaves it in place.
     */
    public ApiEndpoint(String path) {
        this.path = path;
    }

    static {
        // The assignments need no particular order because none reads another constant; paths with
        // no brace pass through format unchanged.
        LOGIN = new ApiEndpoint("/auth/login");
        LOGIN_FACEBOOK = new ApiEndpoint("/auth/loginFb");
        // One token: format(LOGIN_V2, new String[]{"x"}) gives "/auth/v2/login/x".
        LOGIN_V2 = new ApiEndpoint("/auth/v2/login/{0}");
        LOGOUT = new ApiEndpoint("/auth/logout");
        REGISTER = new ApiEndpoint("/auth/register");
        RESET_PASSWORD = new ApiEndpoint("/auth/resetPassword");
        USER = new ApiEndpoint("/users/{0}");
        ME = new ApiEndpoint("/users/me");
        ME_APPS = new ApiEndpoint("/apps/me");
        RUN_SESSION_ADDITIONAL_INFO = new ApiEndpoint("/runsessions/{0}/additionalInfo");
        ASSET_UPLOAD = new ApiEndpoint("/assets/upload");
        RUN_SESSION_UPLOAD = new ApiEndpoint("/runsessions/upload");
        RUN_SESSION_UPLOAD_V2 = new ApiEndpoint("/runsessions/v2/upload");
        RUN_SESSION_HEART_RATE = new ApiEndpoint("/runsessions/{0}/heartrate");
        RUN_SESSION_UPLOAD_MANUAL = new ApiEndpoint("/runsessions/uploadManual");
        RUN_SESSION_SYNC_LIST = new ApiEndpoint("/runsessions/synclist");
        RUN_SESSION_DETAILS = new ApiEndpoint("/runsessions/{0}/details");
        RUN_SESSION_DETAILS_V2 = new ApiEndpoint("/runsessions/v2/{0}/details");
        REDEEM_CODE = new ApiEndpoint("/promotion/redeemCode");
        APP_EVENTS_REPORT = new ApiEndpoint("/appevents/report");
        RUN_SESSION_START = new ApiEndpoint("/runsessions/startSession");
        RUN_SESSION_LIVE_LOCATION = new ApiEndpoint("/runsessions/{0}/live/location");
        RUN_SESSION_LIVE_LOCATION_V2 = new ApiEndpoint("/runsessions/v2/{0}/live/location");
        RUN_SESSION_END = new ApiEndpoint("/runsessions/{0}/end");
        SETTINGS_APPS = new ApiEndpoint("/settings/apps");
        // The 0 here is literal text, not a token, so format returns this path as it is whatever
        // params it gets.
        RANKINGS_ALL = new ApiEndpoint("/rbmc/statistics/rankings/0/all");
        TRAINING_STATUS = new ApiEndpoint("/rbmc/users/{0}/trainingStatus");
        PRIVACY_SETTINGS = new ApiEndpoint("/rbmc/settings/privacy");
        CHECK_USER_EXISTS = new ApiEndpoint("/auth/checkUserExist");
        FACEBOOK_SPORT_SESSION = new ApiEndpoint("/socialMedia/facebook/sportSession");
        TWITTER_SPORT_SESSION = new ApiEndpoint("/socialMedia/twitter/sportSession");
        FACEBOOK_HRM = new ApiEndpoint("/socialMedia/facebook/hrm");
        GPLUS_SPORT_SESSION = new ApiEndpoint("/socialMedia/gplus/sportSession");
        GPLUS_HRM = new ApiEndpoint("/socialMedia/gplus/hrm");
        COUNT_LIVE_SESSIONS = new ApiEndpoint("/livetracking/countLiveSessions");
        COUNT_LIVE_SESSIONS_BULK = new ApiEndpoint("/livetracking/countLiveSessionsBulk");
        GET_LIVE_SESSIONS = new ApiEndpoint("/livetracking/getLiveSessions");
        GET_FRIENDS_LIVE_SESSIONS = new ApiEndpoint("/livetracking/getFriendsLiveSessions");
        GET_ALL_LIVE_SESSIONS = new ApiEndpoint("/livetracking/getAllLiveSessions");
        GET_NEARBY_LIVE_SESSIONS = new ApiEndpoint("/livetracking/getNearByLiveSessions");
        GET_FAVORITE_LIVE_SESSIONS = new ApiEndpoint("/livetracking/getFavoritesLiveSessions");
        LIVE_SESSION_DETAILS = new ApiEndpoint("/livetracking/{0}/getLiveSessionDetails");
        UPDATE_LIVE_SESSION = new ApiEndpoint("/livetracking/updateLiveSession");
        SEND_CHEERING = new ApiEndpoint("/livetracking/sendCheering");
        ROUTES_SYNC = new ApiEndpoint("/routes/sync");
        ROUTES_SEARCH = new ApiEndpoint("/routes/search");
        ROUTE_TRACE = new ApiEndpoint("/routes/{0}/trace");
        ROUTE_RATINGS = new ApiEndpoint("/routes/{0}/ratings");
        ROUTE_FLAG = new ApiEndpoint("/routes/{0}/flag");
        ROUTE_UNFLAG = new ApiEndpoint("/routes/{0}/unflag");
        // Ends in a slash, which format keeps.
        GAMIFICATION_SYNC = new ApiEndpoint("/users/gamification/sync/");
        SOCIAL_V2_FACEBOOK_SESSION = new ApiEndpoint("/socialMedia/v2/sportSession/facebook");
        SOCIAL_V2_TWITTER_SESSION = new ApiEndpoint("/socialMedia/v2/sportSession/twitter");
        SOCIAL_V2_GPLUS_SESSION = new ApiEndpoint("/socialMedia/v2/sportSession/gplus");
        SOCIAL_V2_SPORT_SESSION = new ApiEndpoint("/socialMedia/v2/sportSession");
        SOCIAL_V2_ROUTE = new ApiEndpoint("/socialMedia/v2/route");
        SOCIAL_V2_TRAINING_PLAN = new ApiEndpoint("/socialMedia/v2/trainingPlan");
        SOCIAL_V2_STATISTICS = new ApiEndpoint("/socialMedia/v2/statistics");
        SOCIAL_V2_ME = new ApiEndpoint("/socialMedia/v2/me");
        SOCIAL_V2_SLEEP_EFFICIENCY = new ApiEndpoint("/socialMedia/v2/sleepEfficiency");
        MFP_CONNECT = new ApiEndpoint("/ext/mfp/connect");
        MFP_DISCONNECT = new ApiEndpoint("/ext/mfp/disconnect");
        USER_AVATAR = new ApiEndpoint("/users/{0}/avatar");
        USER_HEART_RATE = new ApiEndpoint("/users/{0}/heartrate");
        HEART_RATE_SYNC = new ApiEndpoint("/users/heartrate/sync");
        USER_BODY_MEASUREMENTS = new ApiEndpoint("/users/v2/{0}/bodyMeasurements");
        HEART_RATE_DELETE = new ApiEndpoint("/users/heartrate/delete");
        GEOLOCATION_SEARCH = new ApiEndpoint("/geolocation/search");
        // Two tokens filled in order: params {"a", "b"} give "/leaderboard/a/b/statistics", while
        // with only {"a"} the "{1}" stays in the result.
        LEADERBOARD_STATISTICS = new ApiEndpoint("/leaderboard/{0}/{1}/statistics");
        LEADERBOARD_LANDING_PAGE = new ApiEndpoint("/leaderboard/{0}/landingPage");
        LEADERBOARD_CREATE = new ApiEndpoint("/leaderboard/{0}/create");
        LEADERBOARD_DESTROY = new ApiEndpoint("/leaderboard/{0}/{1}/destroy");
        RUN_SESSION_SYNC_V2 = new ApiEndpoint("/runsessions/v2/sync");
        RUN_SESSION_SYNC_V3 = new ApiEndpoint("/runsessions/v3/sync");
        PURCHASE_STORY_RUN = new ApiEndpoint("/products/purchase/storyRun");
        PURCHASE_TRAINING_PLAN = new ApiEndpoint("/products/purchase/trainingPlan");
        TRAINING_PLAN_CATEGORIES = new ApiEndpoint("/products/list/trainingplans/category");
        TRAINING_PLAN_DETAILS = new ApiEndpoint("/users/me/trainingplans/details");
        // The ".json" suffix is plain text and stays in place after "{0}" is filled.
        USER_TRAINING_PLANS = new ApiEndpoint("/training_plans/v1/users/{0}/training_plans.json");
        USER_TRAINING_PLAN = new ApiEndpoint("/training_plans/v1/users/{0}/training_plans/{1}");
        USER_SPORT_DEVICE = new ApiEndpoint("/users/v2/{0}/sportDevices/{1}");
        PAYMENT_PURCHASES_V1 = new ApiEndpoint("/payment/v1/purchases.json");
        PAYMENT_PURCHASES_V2 = new ApiEndpoint("/payment/v2/purchases.json");
        EMAIL_CONFIRMATION = new ApiEndpoint("/users/v2/{0}/emailConfirmation");
        // Six tokens, so it needs six params; the query string is part of the template, and format
        // inserts values as given, with no URL encoding.
        COMPATIBLE_FIRMWARES = new ApiEndpoint("/sportDevices/compatibleFirmwares/{0}-{1}?udid={2}&swVersion={3}&hwVersion={4}&fwVersion={5}");
    }

    // Replaces each "{i}" placeholder in the path with params[i].
    public static String format(ApiEndpoint endpoint, String[] params) {
        // With null or empty params there is nothing to fill, so even a templated path comes back
        // with its tokens still in it.
        if (params == null || params.length == 0) {
            return endpoint.path;
        }
        // Shortcut for fixed paths such as ME, where any params are ignored.
        if (endpoint.path.indexOf("{") < 0) {
            return endpoint.path;
        }
        // Strings are immutable, so each edit builds a new string and endpoint.path itself is
        // never changed.
        String result = endpoint.path;
        // Counts positions in params, and it advances even when no token matches.
        int i = 0;
        for (String p : params) {
            // Built for each position, for example "{2}" for the third param; two-digit positions
            // such as "{10}" work the same way.
            String paramToken = "{" + String.valueOf(i) + "}";
            // Only the first occurrence of a token is found, so a template that used "{0}" twice
            // would get only its first one filled.
            int idx = result.indexOf(paramToken);
            // A param with no matching token is skipped, so extra params change nothing.
            if (idx >= 0) {
                // End of the token: for "/users/{0}/avatar", idx is 7 and the token length is 3,
                // so pend is 10 and the rest, "/avatar", follows the value.
                int pend = paramToken.length() + idx;
                // The search runs on the partly filled result, so a value that itself contains a
                // later token such as "{1}" has that token filled on a later pass; a null param is
                // written as the text "null" by string concatenation.
                result = result.substring(0, idx) + p + result.substring(pend);
            }
            i++;
        }
        return result;
    }
}
