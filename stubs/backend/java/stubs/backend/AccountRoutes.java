// Part of the backend stand-in (see Backend): accounts, sign-up and places, dashboards and licences.
// Licence counts are only moved between accounts here, never granted.
package stubs.backend;

import static stubs.backend.Routes.BEARER;
import static stubs.backend.Routes.fail;
import static stubs.backend.Routes.num;
import static stubs.backend.Routes.put;
import static stubs.backend.Routes.reply;
import static stubs.backend.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Routes routes) {
        routes.on("GET is_user/{}", null, call -> {
            JsonObject user = call.find("users", "google_id", call.param(0));
            return user == null ? reply(0, "message", "Not registered") : account(call, user);
        });
        routes.on("POST login", null, call -> {
            JsonObject user = call.find("users", "email", call.field("email"));
            if (user == null || call.field("password") == null || !call.field("password").equals(str(user, "password"))) {
                return reply(0, "message", "Wrong email or password");
            }
            return account(call, user);
        });
        routes.on("POST register", null, AccountRoutes::signUp);
        routes.on("POST check_reff", null, call -> {
            JsonObject sponsor = call.find("users", "reff_code", call.field("reff_id"));
            return sponsor == null ? reply(0, "message", "Invalid reference id") : reply(1, "user", Routes.user(sponsor));
        });
        routes.on("GET v_check/{}", null, call ->
                reply(Integer.parseInt(call.param(0)) < num(call.state, "min_version") ? 1 : 0));
        routes.on("GET get_country", null, call -> reply(1, "country", call.list("countries"), "curruncy", call.list("currencies")));
        routes.on("GET get_cr", null, call -> reply(1, "curruncy", call.list("currencies")));
        routes.on("GET get_state/{}", null, call -> reply(1, "state", call.all("states", "country_id", call.param(0))));
        routes.on("GET get_city/{}", null, call -> reply(1, "city", call.all("cities", "state_id", call.param(0))));
        routes.on("GET logout", BEARER, call -> reply(1, "message", "Logged out"));

        routes.on("POST check_mail", BEARER, call -> {
            JsonObject user = call.find("users", "email", call.field("email"));
            return user == null ? reply(0, "message", "No account with this email") : reply(1, "user", Routes.user(user));
        });
        routes.on("GET get_all_user_dis", BEARER, call ->
                reply(1, "account", put(new JsonObject(), "users", sponsored(call).stream().map(Routes::user).toArray())));
        routes.on("GET status/{}", BEARER, call -> {
            JsonObject user = call.find("users", "id", call.param(0));
            if (user == null || !sponsored(call).contains(user)) {
                throw fail("No such user");
            }
            user.addProperty("is_active", num(user, "is_active") == 4 ? 3 : 4);
            return reply(1, "user", Routes.user(user), "message", "Status changed");
        });
        routes.on("GET get_dashboard_data", BEARER, AccountRoutes::retailerDashboard);
        routes.on("GET get_dashboard_data_dis", BEARER, call -> {
            JsonObject data = new JsonObject();
            int active = 0;
            int pending = 0;
            for (JsonObject user : sponsored(call)) {
                active += num(user, "is_active") == 4 ? 1 : 0;
                pending += num(user, "is_active") == 2 ? 1 : 0;
            }
            double sold = 0;
            double sell = 0;
            for (JsonObject entry : call.all("transactions", "user_id", call.userId())) {
                if (num(entry, "type") == 1) {
                    sold += num(entry, "quantity");
                    sell += num(entry, "quantity") * num(entry, "offer");
                }
            }
            put(data, "key", call.user.get("avail_device"), "sell_key", (int) sold, "active_user", active,
                    "pending_user", pending, "invest", 0.0, "sell", sell, "profit", sell);
            return reply(1, "data", data);
        });
        routes.on("GET get_notification", BEARER, call -> {
            List<JsonObject> notifications = call.all("notifications", "user_id", call.userId());
            return reply(1, "notification", notifications, "noti", notifications.size());
        });

        routes.on("GET transfer_key_history", BEARER, call -> history(call, "avail_device"));
        routes.on("GET apex_transfer_key_history", BEARER, call -> history(call, "avail_apex"));
        routes.on("GET apple_transfer_key_history", BEARER, call -> history(call, "avail_apple"));
        routes.on("GET zte_transfer_key_history", BEARER, call -> history(call, "avail_zte"));
        routes.on("GET transfer_rapid_key_history", BEARER, call -> history(call, "avail_stl"));
        routes.on("POST send_licence", BEARER, call -> {
            JsonObject to = call.find("users", "email", call.field("email"));
            return move(call, call.user, to, call.fieldInt("quantity"), call.fieldInt("offer"));
        });
        routes.on("POST refund_licence", BEARER, call -> {
            JsonObject from = call.find("users", "email", call.field("email"));
            return move(call, from, call.user, call.fieldInt("quantity"), 0);
        });

        routes.on("POST save_token", BEARER, call -> update(call, "device_token", call.field("device_token")));
        routes.on("POST update_upi", BEARER, call -> update(call, "upi_id", call.field("upi_id")));
        routes.on("POST save_enroll_token", BEARER, call -> update(call, "enrollment_token", call.field("enrollmentToken")));
        routes.on("POST update_dealer_sign", BEARER, call -> update(call, "sign", "d" + call.userId() + ".png"));
        routes.on("GET create_token/", BEARER, call -> {
            String token = "enroll-" + call.userId() + "-" + System.currentTimeMillis();
            call.user.addProperty("enrollment_token", token);
            return reply(1, "token", token, "zteToken", token);
        });
        routes.on("POST save_pin", BEARER, call -> {
            if (call.field("pin") == null || !call.field("pin").equals(call.field("c_pin"))) {
                return reply(0, "message", "PIN and confirmation differ");
            }
            return update(call, "pin", call.field("pin"));
        });
        routes.on("POST update_password", BEARER, call -> {
            if (call.field("password") == null || !call.field("password").equals(str(call.user, "password"))) {
                return reply(0, "message", "Wrong password");
            }
            return update(call, "password", call.field("new_password"));
        });
        routes.on("POST update_bank", BEARER, call -> {
            for (String key : new String[] {"payee_name", "account_type", "bank_name", "account_number", "ifsc_code"}) {
                call.user.addProperty(key, call.field(key));
            }
            return reply(1, "user", Routes.user(call.user));
        });
        routes.on("POST update_personal", BEARER, call -> {
            for (String key : new String[] {"name", "shop_name", "reff_id", "mobile", "address", "city", "state", "country"}) {
                call.user.addProperty(key, call.field(key));
            }
            call.user.addProperty("curruncy", call.field("curruncy_id"));
            return reply(1, "user", Routes.user(call.user));
        });
    }

    /** The is_user/login reply: 2 pending, 3 blocked, 4 active retailer, 5 distributor. */
    private static JsonObject account(Routes.Call call, JsonObject user) {
        int active = (int) num(user, "is_active");
        int status = active == 2 || active == 3 ? active : num(user, "user_role") == 3 ? 5 : 4;
        return reply(status, "user", Routes.user(user), "token", str(user, "token"),
                "checksum", str(call.state, "checksum"), "checksumZte", str(call.state, "checksumZte"));
    }

    private static JsonObject signUp(Routes.Call call) {
        if (call.find("users", "google_id", call.field("google_id")) != null
                || call.find("users", "email", call.field("email")) != null) {
            return reply(0, "message", "Account already exists");
        }
        String sponsor = call.field("reff_id");
        if (sponsor != null && !sponsor.isEmpty() && call.find("users", "reff_code", sponsor) == null) {
            return reply(0, "message", "Invalid reference id");
        }
        JsonObject user = new JsonObject();
        for (String key : new String[] {"name", "email", "google_id", "password", "reff_id", "shop_name", "address", "mobile"}) {
            user.addProperty(key, call.field(key));
        }
        put(user, "profile_photo_url", call.field("photo_url"),
                "country", place(call, "countries", call.field("country")),
                "state", place(call, "states", call.field("state")),
                "city", place(call, "cities", call.field("city")),
                "user_role", 4, "is_active", 2, "avail_device", 0, "avail_apple", 0, "avail_stl", 0,
                "avail_zte", 0, "avail_apex", 0, "iskit", 0);
        user = call.insert("users", user);
        user.addProperty("token", "token-" + str(user, "id") + "-" + System.currentTimeMillis());
        return account(call, user);
    }

    private static String place(Routes.Call call, String list, String id) {
        JsonObject place = call.find(list, "id", id);
        return place == null ? id : str(place, "name");
    }

    private static List<JsonObject> sponsored(Routes.Call call) {
        String code = str(call.user, "reff_code");
        return call.all("users", "reff_id", code == null ? "" : code);
    }

    private static JsonObject update(Routes.Call call, String key, String value) {
        call.user.addProperty(key, value);
        return reply(1, "user", Routes.user(call.user), "message", "Updated");
    }

    private static JsonObject history(Routes.Call call, String count) {
        JsonArray entries = new JsonArray();
        int credited = 0;
        int debited = 0;
        for (JsonObject entry : call.all("transactions", "user_id", call.userId())) {
            if (count.equals(str(entry, "count"))) {
                entries.add(entry);
                credited += num(entry, "type") == 0 ? num(entry, "quantity") : 0;
                debited += num(entry, "type") == 1 ? num(entry, "quantity") : 0;
            }
        }
        return reply(1, "transactions", entries, "bal", (int) num(call.user, count),
                "creditedBalance", credited, "debitedBalance", debited);
    }

    /** Moves licences that from holds to to, recording it on both sides; no more than from holds. */
    private static JsonObject move(Routes.Call call, JsonObject from, JsonObject to, int quantity, int offer) {
        if (from == null || to == null || from == to) {
            return reply(0, "message", "No such account");
        }
        if (quantity < 1 || num(from, "avail_device") < quantity) {
            return reply(0, "message", "Not enough licences");
        }
        from.addProperty("avail_device", (int) num(from, "avail_device") - quantity);
        to.addProperty("avail_device", (int) num(to, "avail_device") + quantity);
        for (JsonObject[] side : new JsonObject[][] {{from, to}, {to, from}}) {
            call.insert("transactions", put(new JsonObject(), "user_id", side[0].get("id"), "count", "avail_device",
                    "type", side[0] == from ? 1 : 0, "quantity", quantity, "offer", offer,
                    "name", str(side[1], "name"), "email", str(side[1], "email")));
        }
        return reply(1, "message", quantity + " licences moved", "bal", (int) num(call.user, "avail_device"));
    }

    private static JsonObject retailerDashboard(Routes.Call call) {
        JsonObject data = new JsonObject();
        put(data, "key", call.user.get("avail_device"), "zte", call.user.get("avail_zte"),
                "apple", call.user.get("avail_apple"), "apex", call.user.get("avail_apex"),
                "rapid", call.user.get("avail_stl"),
                "notification", call.all("notifications", "user_id", call.userId()).size());
        String[][] names = {
                {"standard", "enroll_devices", "lock", "unlock", "disconnect"},
                {"zte", "enrollAce", "aceLock", "aceUnlock", "aceRemoved"},
                {"apex", "enrollApex", "apexLock", "apexUnlock", "apexRemoved"},
                {"rapid", "enrollRapid", "rapidLock", "rapidUnlock", "rapidRemoved"},
                {"apple", "enrollApple", "appleLock", "appleUnlock", "appleRemoved"}};
        for (String[] kind : names) {
            int[] counts = new int[4];
            for (JsonObject device : DeviceRoutes.devices(call, kind[0])) {
                int status = DeviceRoutes.status(device);
                // enrolled (not removed), locked, unlocked, removed or deactivated; pending (2) is only enrolled
                counts[0] += status == 3 ? 0 : 1;
                counts[1] += status == 1 ? 1 : 0;
                counts[2] += status == 0 ? 1 : 0;
                counts[3] += status >= 3 ? 1 : 0;
            }
            put(data, kind[1], counts[0], kind[2], counts[1], kind[3], counts[2], kind[4], counts[3]);
        }
        put(data, "current_apple", data.get("enrollApple"), "unregister", 0, "cash_device", 0, "cash_sale", 0,
                "active_user", 0, "pending_user", 0, "sell_key", 0, "invest", 0.0, "sell", 0.0, "profit", 0.0);
        double down = 0;
        double loan = 0;
        double received = 0;
        double due = 0;
        int pending = 0;
        for (JsonObject customer : CustomerRoutes.customers(call, null)) {
            down += num(customer, "down_payment");
            loan += num(customer, "price") - num(customer, "down_payment");
            for (JsonObject emi : call.all("emis", "detail_id", str(customer, "id"))) {
                if (num(emi, "status") == 1) {
                    received += num(emi, "amount");
                } else if (str(emi, "emi_date").compareTo(Routes.now()) <= 0) {
                    pending++;
                    due += num(emi, "amount");
                }
            }
        }
        put(data, "down_payment", down, "loan_payment", loan, "loan_sale", down + loan, "receive_emi", received,
                "pending_emi", pending, "pendig_emi_amount", due);
        return reply(1, "data", data);
    }
}
