package app.icons;

/**
 * Server path template. "{n}" marks the n-th argument for format, and a path without braces is
 * used unchanged. Each constant is one shared instance built in the static block.
 */
public final class ApiEndpoint {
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
     * Starts with "/". It may hold "{0}", "{1}" and so on, filled by format, and everything else
     * is literal text.
     */
    public final String path;

    /**
     * path is not checked. With a null path, format returns null for empty params and throws
     * NullPointerException otherwise.
     */
    public ApiEndpoint(String path) {
        this.path = path;
    }

    static {
        // Every field is final, so each is assigned exactly once in this block. All are set before
        // any caller can read them.
        ApiEndpoint endpoint = new ApiEndpoint("/auth/login");
        LOGIN = endpoint;
        endpoint = new ApiEndpoint("/auth/loginFb");
        LOGIN_FACEBOOK = endpoint;
        // One argument goes into {0}, which here is a segment after the version.
        endpoint = new ApiEndpoint("/auth/v2/login/{0}");
        LOGIN_V2 = endpoint;
        endpoint = new ApiEndpoint("/auth/logout");
        LOGOUT = endpoint;
        endpoint = new ApiEndpoint("/auth/register");
        REGISTER = endpoint;
        endpoint = new ApiEndpoint("/auth/resetPassword");
        RESET_PASSWORD = endpoint;
        // USER takes the user id in {0}, while ME and ME_APPS use the literal segment "me" and
        // need no params.
        endpoint = new ApiEndpoint("/users/{0}");
        USER = endpoint;
        endpoint = new ApiEndpoint("/users/me");
        ME = endpoint;
        endpoint = new ApiEndpoint("/apps/me");
        ME_APPS = endpoint;
        endpoint = new ApiEndpoint("/runsessions/{0}/additionalInfo");
        RUN_SESSION_ADDITIONAL_INFO = endpoint;
        endpoint = new ApiEndpoint("/assets/upload");
        ASSET_UPLOAD = endpoint;
        endpoint = new ApiEndpoint("/runsessions/upload");
        RUN_SESSION_UPLOAD = endpoint;
        endpoint = new ApiEndpoint("/runsessions/v2/upload");
        RUN_SESSION_UPLOAD_V2 = endpoint;
        endpoint = new ApiEndpoint("/runsessions/{0}/heartrate");
        RUN_SESSION_HEART_RATE = endpoint;
        endpoint = new ApiEndpoint("/runsessions/uploadManual");
        RUN_SESSION_UPLOAD_MANUAL = endpoint;
        endpoint = new ApiEndpoint("/runsessions/synclist");
        RUN_SESSION_SYNC_LIST = endpoint;
        endpoint = new ApiEndpoint("/runsessions/{0}/details");
        RUN_SESSION_DETAILS = endpoint;
        // In the v2 paths the version segment comes before the id, so the id is still {0}.
        endpoint = new ApiEndpoint("/runsessions/v2/{0}/details");
        RUN_SESSION_DETAILS_V2 = endpoint;
        endpoint = new ApiEndpoint("/promotion/redeemCode");
        REDEEM_CODE = endpoint;
        endpoint = new ApiEndpoint("/appevents/report");
        APP_EVENTS_REPORT = endpoint;
        endpoint = new ApiEndpoint("/runsessions/startSession");
        RUN_SESSION_START = endpoint;
        endpoint = new ApiEndpoint("/runsessions/{0}/live/location");
        RUN_SESSION_LIVE_LOCATION = endpoint;
        endpoint = new ApiEndpoint("/runsessions/v2/{0}/live/location");
        RUN_SESSION_LIVE_LOCATION_V2 = endpoint;
        endpoint = new ApiEndpoint("/runsessions/{0}/end");
        RUN_SESSION_END = endpoint;
        endpoint = new ApiEndpoint("/settings/apps");
        SETTINGS_APPS = endpoint;
        // The "0" here is literal text, not a placeholder; format leaves it as is.
        endpoint = new ApiEndpoint("/rbmc/statistics/rankings/0/all");
        RANKINGS_ALL = endpoint;
        endpoint = new ApiEndpoint("/rbmc/users/{0}/trainingStatus");
        TRAINING_STATUS = endpoint;
        endpoint = new ApiEndpoint("/rbmc/settings/privacy");
        PRIVACY_SETTINGS = endpoint;
        endpoint = new ApiEndpoint("/auth/checkUserExist");
        CHECK_USER_EXISTS = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/facebook/sportSession");
        FACEBOOK_SPORT_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/twitter/sportSession");
        TWITTER_SPORT_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/facebook/hrm");
        FACEBOOK_HRM = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/gplus/sportSession");
        GPLUS_SPORT_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/gplus/hrm");
        GPLUS_HRM = endpoint;
        endpoint = new ApiEndpoint("/livetracking/countLiveSessions");
        COUNT_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/countLiveSessionsBulk");
        COUNT_LIVE_SESSIONS_BULK = endpoint;
        endpoint = new ApiEndpoint("/livetracking/getLiveSessions");
        GET_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/getFriendsLiveSessions");
        GET_FRIENDS_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/getAllLiveSessions");
        GET_ALL_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/getNearByLiveSessions");
        GET_NEARBY_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/getFavoritesLiveSessions");
        GET_FAVORITE_LIVE_SESSIONS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/{0}/getLiveSessionDetails");
        LIVE_SESSION_DETAILS = endpoint;
        endpoint = new ApiEndpoint("/livetracking/updateLiveSession");
        UPDATE_LIVE_SESSION = endpoint;
        endpoint = new ApiEndpoint("/livetracking/sendCheering");
        SEND_CHEERING = endpoint;
        endpoint = new ApiEndpoint("/routes/sync");
        ROUTES_SYNC = endpoint;
        endpoint = new ApiEndpoint("/routes/search");
        ROUTES_SEARCH = endpoint;
        endpoint = new ApiEndpoint("/routes/{0}/trace");
        ROUTE_TRACE = endpoint;
        endpoint = new ApiEndpoint("/routes/{0}/ratings");
        ROUTE_RATINGS = endpoint;
        endpoint = new ApiEndpoint("/routes/{0}/flag");
        ROUTE_FLAG = endpoint;
        endpoint = new ApiEndpoint("/routes/{0}/unflag");
        ROUTE_UNFLAG = endpoint;
        // The trailing slash is part of the path; format keeps it.
        endpoint = new ApiEndpoint("/users/gamification/sync/");
        GAMIFICATION_SYNC = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/sportSession/facebook");
        SOCIAL_V2_FACEBOOK_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/sportSession/twitter");
        SOCIAL_V2_TWITTER_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/sportSession/gplus");
        SOCIAL_V2_GPLUS_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/sportSession");
        SOCIAL_V2_SPORT_SESSION = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/route");
        SOCIAL_V2_ROUTE = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/trainingPlan");
        SOCIAL_V2_TRAINING_PLAN = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/statistics");
        SOCIAL_V2_STATISTICS = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/me");
        SOCIAL_V2_ME = endpoint;
        endpoint = new ApiEndpoint("/socialMedia/v2/sleepEfficiency");
        SOCIAL_V2_SLEEP_EFFICIENCY = endpoint;
        endpoint = new ApiEndpoint("/ext/mfp/connect");
        MFP_CONNECT = endpoint;
        endpoint = new ApiEndpoint("/ext/mfp/disconnect");
        MFP_DISCONNECT = endpoint;
        endpoint = new ApiEndpoint("/users/{0}/avatar");
        USER_AVATAR = endpoint;
        endpoint = new ApiEndpoint("/users/{0}/heartrate");
        USER_HEART_RATE = endpoint;
        endpoint = new ApiEndpoint("/users/heartrate/sync");
        HEART_RATE_SYNC = endpoint;
        endpoint = new ApiEndpoint("/users/v2/{0}/bodyMeasurements");
        USER_BODY_MEASUREMENTS = endpoint;
        endpoint = new ApiEndpoint("/users/heartrate/delete");
        HEART_RATE_DELETE = endpoint;
        endpoint = new ApiEndpoint("/geolocation/search");
        GEOLOCATION_SEARCH = endpoint;
        // Two placeholders, filled from params[0] then params[1]; the order of the params array
        // matters.
        endpoint = new ApiEndpoint("/leaderboard/{0}/{1}/statistics");
        LEADERBOARD_STATISTICS = endpoint;
        endpoint = new ApiEndpoint("/leaderboard/{0}/landingPage");
        LEADERBOARD_LANDING_PAGE = endpoint;
        endpoint = new ApiEndpoint("/leaderboard/{0}/create");
        LEADERBOARD_CREATE = endpoint;
        endpoint = new ApiEndpoint("/leaderboard/{0}/{1}/destroy");
        LEADERBOARD_DESTROY = endpoint;
        endpoint = new ApiEndpoint("/runsessions/v2/sync");
        RUN_SESSION_SYNC_V2 = endpoint;
        endpoint = new ApiEndpoint("/runsessions/v3/sync");
        RUN_SESSION_SYNC_V3 = endpoint;
        endpoint = new ApiEndpoint("/products/purchase/storyRun");
        PURCHASE_STORY_RUN = endpoint;
        endpoint = new ApiEndpoint("/products/purchase/trainingPlan");
        PURCHASE_TRAINING_PLAN = endpoint;
        endpoint = new ApiEndpoint("/products/list/trainingplans/category");
        TRAINING_PLAN_CATEGORIES = endpoint;
        endpoint = new ApiEndpoint("/users/me/trainingplans/details");
        TRAINING_PLAN_DETAILS = endpoint;
        // ".json" is part of the template and follows the substituted id.
        endpoint = new ApiEndpoint("/training_plans/v1/users/{0}/training_plans.json");
        USER_TRAINING_PLANS = endpoint;
        // Needs two params: the user id in {0} and the plan in {1}.
        endpoint = new ApiEndpoint("/training_plans/v1/users/{0}/training_plans/{1}");
        USER_TRAINING_PLAN = endpoint;
        endpoint = new ApiEndpoint("/users/v2/{0}/sportDevices/{1}");
        USER_SPORT_DEVICE = endpoint;
        endpoint = new ApiEndpoint("/payment/v1/purchases.json");
        PAYMENT_PURCHASES_V1 = endpoint;
        endpoint = new ApiEndpoint("/payment/v2/purchases.json");
        PAYMENT_PURCHASES_V2 = endpoint;
        endpoint = new ApiEndpoint("/users/v2/{0}/emailConfirmation");
        EMAIL_CONFIRMATION = endpoint;
        // Six placeholders, four of them inside the query string. format does no URL encoding, so
        // a value containing "&", "=" or "?" changes the query. For example,
        // {"a","b","u","1","2","3"} gives
        // "/sportDevices/compatibleFirmwares/a-b?udid=u&swVersion=1&hwVersion=2&fwVersion=3".
        endpoint = new ApiEndpoint("/sportDevices/compatibleFirmwares/{0}-{1}?udid={2}&swVersion={3}&hwVersion={4}&fwVersion={5}");
        COMPATIBLE_FIRMWARES = endpoint;
    }

    // Replaces each "{i}" placeholder in the path with params[i].
    public static String format(ApiEndpoint endpoint, String[] params) {
        // Null or empty params return the template unchanged, with any placeholders still in it.
        if (params == null || params.length == 0) {
            return endpoint.path;
        }
        // A path with no "{" cannot hold a token, so substitution is skipped.
        if (endpoint.path.indexOf("{") < 0) {
            return endpoint.path;
        }
        String result = endpoint.path;
        int i = 0;
        // Only the first occurrence of each "{i}" is replaced. Params with no matching token are
        // skipped, and missing params leave their tokens in place. For example,
        // "/leaderboard/{0}/{1}/statistics" with {"7"} gives "/leaderboard/7/{1}/statistics".
        for (String p : params) {
            // Token for the current index: i = 2 gives "{2}".
            String paramToken = "{" + String.valueOf(i) + "}";
            int idx = result.indexOf(paramToken);
            if (idx >= 0) {
                int pend = paramToken.length() + idx;
                // Substitution runs step by step on the growing result, and a null param becomes
                // the text "null". A value that itself holds a later token is replaced again. For
                // example, USER_TRAINING_PLAN with {"{1}", "x"} gives
                // "/training_plans/v1/users/x/training_plans/{1}".
                result = result.substring(0, idx) + p + result.substring(pend);
            }
            i++;
        }
        return result;
    }
}
