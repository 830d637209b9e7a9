// Part of the backend stand-in (see Backend): the retailer's Android devices (standard, Rapid, ZTE,
// Apex), the commands sent to them and their settings. No phone is reached: a command changes the
// device's record (status 0 unlocked, 1 locked, 2 pending, 3 removed, 4 deactivated).
package stubs.backend;

import static stubs.backend.Routes.BEARER;
import static stubs.backend.Routes.TOKEN;
import static stubs.backend.Routes.fail;
import static stubs.backend.Routes.num;
import static stubs.backend.Routes.put;
import static stubs.backend.Routes.reply;
import static stubs.backend.Routes.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DeviceRoutes {
    private static final String[] SETTING_FLAGS = {"airplain", "bluetooth", "o_call", "instagram", "pubg", "netflix",
            "wallpaper", "sim_alert", "wifi", "facebook", "youtube", "whatsapp", "attempt", "lock_watcher",
            "call_option", "p_drive", "file_transfer", "power_option", "frp", "reset_option", "sim_lock",
            "sim_option", "boot_mode", "call_button"};

    private DeviceRoutes() {
    }

    static void register(Routes routes) {
        String[][] lists = {{"get_device", "standard"}, {"get_rapid_device", "rapid"},
                {"get_apex_device", "apex"}, {"get_zte_device", "zte"}};
        for (String[] list : lists) {
            routes.on("GET " + list[0], BEARER, call -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject device : devices(call, list[1])) {
                    JsonObject customer = CustomerRoutes.customer(call, str(device, "id"));
                    rows.add(put(new JsonObject(), "id", device.get("id"), "device_name", device.get("device_name"),
                            "imei_1", device.get("imei_1"), "brand", device.get("brand"), "type", device.get("type"),
                            "device_status", device.get("device_status"), "cx_detail_id", device.get("cx_detail_id"),
                            "cx_billing_id", device.get("cx_billing_id"), "created_at", device.get("created_at"),
                            "updated_at", device.get("updated_at"), "cx_name", CustomerRoutes.value(customer, "cx_name"),
                            "totel_emi", CustomerRoutes.value(customer, "totel_emi")));
                }
                return reply(1, "deviceList", rows);
            });
        }
        routes.on("GET get_device_detail/{}", BEARER, call -> {
            JsonObject device = device(call, "id", call.param(0));
            JsonObject customer = CustomerRoutes.customer(call, call.param(0));
            return reply(1, "deviceDetail", device, "emiDetail", customer == null ? new JsonObject() : customer,
                    "deviceSetting", setting(call, call.param(0)), "autoLock",
                    customer == null || call.all("emis", "detail_id", str(customer, "id")).isEmpty() ? 0 : 1);
        });
        routes.on("GET check_status/{}", BEARER, call -> reply(1, "deviceDetail", device(call, "imei_1", call.param(0))));

        String[][] commands = {{"lock_device", "1"}, {"unlock_device", "0"}, {"lock_rapid_device", "1"},
                {"unlock_rapid_device", "0"}, {"apex_lock", "1"}, {"apex_unlock", "0"},
                {"remove_device", "3"}, {"remove_apex_device", "3"}};
        for (String[] command : commands) {
            routes.on("GET " + command[0] + "/{}", BEARER, call -> {
                JsonObject device = device(call, "device_token", call.param(0));
                if (command[0].startsWith("remove") && CustomerRoutes.unpaid(call, device)) {
                    throw fail("Customer EMI not final");
                }
                return setStatus(device, command[1], command[0]);
            });
        }
        routes.on("GET changeStatus/{}/{}", null, call -> {
            JsonObject device = call.find("devices", "imei_1", call.param(0));
            if (device == null) {
                throw fail("Device not found");
            }
            return setStatus(device, call.param(1), "changeStatus");
        });
        String[][] policies = {{"lock_policy/", "1"}, {"unlock_policy/", "0"}, {"remove_policy/", "3"},
                {"reboot", null}, {"remove_lock", null}, {"change_lock", null}};
        for (String[] policy : policies) {
            routes.on("GET " + policy[0], BEARER, call -> {
                JsonObject device = device(call, "imei_1", call.request.header("imei"));
                if (policy[0].equals("change_lock") || policy[0].equals("remove_lock")) {
                    setting(call, str(device, "id")).addProperty("password", call.request.header("password"));
                }
                JsonObject reply = policy[1] == null ? command(device, policy[0]) : setStatus(device, policy[1], policy[0]);
                return put(reply, "code", 200);
            });
        }
        routes.on("GET state", TOKEN, call -> {
            JsonObject device = managed(call, call.request.header("deviceName"));
            return put(setStatus(device, "DISABLED".equals(call.request.header("state")) ? "1" : "0", "state"), "code", 200);
        });
        routes.on("GET get_d", TOKEN, call -> info(managed(call, call.request.header("deviceName"))));
        routes.on("GET device", TOKEN, call -> info(managed(call, call.field("deviceName"))));
        routes.on("POST delete_device", BEARER, call -> setStatus(device(call, "imei_1", call.field("imei_1")), "3", "delete"));
        routes.on("POST add_imei", BEARER, call -> {
            for (String imei : new String[] {call.field("imei_1"), call.field("imei_2")}) {
                if (imei != null && !imei.isEmpty() && (call.find("devices", "imei_1", imei) != null
                        || call.find("devices", "imei_2", imei) != null)) {
                    return reply(0, "code", 2, "message", "IMEI already added");
                }
            }
            JsonObject device = call.insert("devices", put(new JsonObject(), "user_id", call.user.get("id"),
                    "kind", "zte", "type", 0, "imei_1", call.field("imei_1"), "imei_2", call.field("imei_2"),
                    "device_status", 2, "gps", 0));
            device.addProperty("device_token", "dt-" + str(device, "id"));
            device.addProperty("device_id", "enterprises/LC01/devices/zte" + str(device, "id"));
            CustomerRoutes.save(call, device, put(new JsonObject(), "cx_name", call.field("name"), "cx_mobile", call.field("mobile")));
            return reply(1, "code", 1, "deviceDetail", device, "message", "IMEI added");
        });

        routes.on("GET is_online/{}", BEARER, call -> command(device(call, "device_token", call.param(0)), "ping"));
        routes.on("GET get_online/{}", BEARER, call -> {
            JsonObject device = device(call, "imei_1", call.param(0));
            return reply(1, "code", 1, "deviceStatus", device.get("device_status"), "isGps", device.get("gps"),
                    "lastStatus", device.get("last_connected"));
        });
        for (String path : new String[] {"location_service", "zte_location_service"}) {
            routes.on("GET " + path + "/{}/{}", BEARER, call -> {
                JsonObject device = device(call, "device_token", call.param(0));
                device.addProperty("gps", "true".equals(call.param(1)) ? 1 : 0);
                return command(device, path);
            });
        }
        routes.on("GET enable_gps/{}", BEARER, call -> {
            JsonObject device = device(call, "device_token", call.param(0));
            device.addProperty("gps", 1);
            return command(device, "enable_gps");
        });
        routes.on("GET get_gps/{}", BEARER, call -> reply(1, "code", device(call, "imei_1", call.param(0)).get("gps")));
        for (String path : new String[] {"get_location", "get_zte_location"}) {
            routes.on("GET " + path + "/{}", BEARER, call -> {
                JsonObject device = device(call, "device_token", call.param(0));
                return put(command(device, path), "location", location(device));
            });
        }
        routes.on("GET get_live_location/{}", BEARER, call -> reply(1, "location", location(device(call, "id", call.param(0)))));
        for (String path : new String[] {"send_reminder", "send_rapid_reminder", "send_apex_reminder", "send_reminder_zte"}) {
            routes.on("GET " + path + "/{}", BEARER, call ->
                    message(call, device(call, "device_token", call.param(0)), "EMI reminder", "Your EMI is due. Please pay on time."));
        }
        for (String path : new String[] {"cus_reminder", "send_cus_zte"}) {
            routes.on("POST " + path, BEARER, call ->
                    message(call, device(call, "device_token", call.field("device_token")), call.field("title"), call.field("body")));
        }
        routes.on("POST refresh", BEARER, call -> put(command(device(call, "id", call.field("id")), "refresh"), "code", 1));

        for (String path : new String[] {"get_lockwatcher", "get_setting", "get_app_lock", "get_network"}) {
            routes.on("GET " + path + "/{}", BEARER, call ->
                    reply(1, "deviceSetting", setting(call, str(device(call, "id", call.param(0)), "id"))));
        }
        routes.on("POST update_lockwatcher", BEARER, call -> settings(call, "cx_mail", call.field("cx_mail"),
                "attempt", call.fieldInt("attempt"), "lock_watcher", call.flag("lock_watcher")));
        routes.on("POST update_network", BEARER, call -> settings(call, "wifi", call.flag("wifi"),
                "airplain", call.flag("airplain"), "bluetooth", call.flag("bluetooth"), "o_call", call.flag("call")));
        routes.on("POST update_simalert", BEARER, call -> settings(call, "register_number", call.field("register_number"),
                "sim_alert", call.flag("sim_alert")));
        routes.on("POST update_appLock", BEARER, call -> settings(call, "whatsapp", call.flag("whats_app"),
                "youtube", call.flag("str_youtube"), "facebook", call.flag("str_facebook"),
                "instagram", call.flag("str_instagram"), "pubg", call.flag("str_pubg"), "netflix", call.flag("str_netflix")));
        routes.on("POST update_wallpaper", BEARER, call -> settings(call, "wallpaper", call.fieldInt("wallpaper")));
        routes.on("POST update_ui", BEARER, call -> settings(call, "call_button", call.flag("call_button"),
                "diplay_msg", call.field("display_msg")));
        routes.on("POST update_frp", BEARER, call -> settings(call, "frp", call.flag("reset_option"),
                "reset_option", call.flag("reset_option")));
        routes.on("POST update_setting", BEARER, call -> settings(call, "call_option", call.flag("callOption"),
                "file_transfer", call.flag("file_transfer"), "power_option", call.flag("powerMenu"),
                "p_drive", call.flag("pDrive"), "boot_mode", call.flag("bootMode")));
        routes.on("POST sim_lock", BEARER, call -> settings(call, "sim_lock", call.flag("sim_lock"),
                "register_number", call.field("number"), "sim_option", call.fieldInt("alwaysLock")));
        routes.on("POST update_reboot", BEARER, call -> command(device(call, "id", call.field("eid")), "reboot"));
        routes.on("POST auto_lock", BEARER, call -> {
            for (JsonObject device : targets(call)) {
                device.addProperty("auto_lock_remin", call.fieldInt("autoLock"));
            }
            return reply(1, "message", "Auto lock updated");
        });
        routes.on("POST reset_password", BEARER, call -> {
            JsonObject device = device(call, "device_token", call.field("device_token"));
            setting(call, str(device, "id")).addProperty("password", call.field("password"));
            return command(device, "reset_password");
        });
        routes.on("POST remove_password", BEARER, call -> {
            JsonObject device = device(call, "device_token", call.field("device_token"));
            setting(call, str(device, "id")).add("password", null);
            return command(device, "remove_password");
        });
    }

    /** The caller's devices of one kind (all Android kinds when kind is null; "apple" for Apple devices). */
    static List<JsonObject> devices(Routes.Call call, String kind) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject device : call.all("apple".equals(kind) ? "apple_devices" : "devices", "user_id", call.userId())) {
            if (kind == null || "apple".equals(kind) || kind.equals(str(device, "kind"))) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** The 0..4 status of an Android or Apple device. */
    static int status(JsonObject device) {
        if (device.has("serial_number")) {
            return !"0".equals(str(device, "status")) ? 3 : "locked".equals(str(device, "lost_mode_status")) ? 1 : 0;
        }
        return (int) num(device, "device_status");
    }

    /** The caller's Android device whose key has this value; a status-0 reply ends the request if none. */
    static JsonObject device(Routes.Call call, String key, String value) {
        for (JsonObject device : devices(call, null)) {
            if (value != null && value.equals(str(device, key))) {
                return device;
            }
        }
        throw fail("Device not found");
    }

    /** A device of the management group, named by its device_id (the group has no account). */
    private static JsonObject managed(Routes.Call call, String name) {
        JsonObject device = name == null ? null : call.find("devices", "device_id", name);
        if (device == null) {
            throw new Routes.Refusal(404, reply(0, "code", 404, "message", "Device not found"));
        }
        return device;
    }

    private static JsonObject info(JsonObject device) {
        JsonObject info = device.has("info") ? device.getAsJsonObject("info").deepCopy() : new JsonObject();
        info.addProperty("state", status(device) == 1 ? "DISABLED" : "ACTIVE");
        return info;
    }

    private static JsonObject setStatus(JsonObject device, String status, String command) {
        device.addProperty("device_status", Integer.parseInt(status));
        return command(device, command);
    }

    /** Records the last command sent to the device; the stand-in has no phone to pass it to. */
    private static JsonObject command(JsonObject device, String command) {
        device.addProperty("last_command", command);
        device.addProperty("updated_at", Routes.now());
        return reply(1, "message", "Command sent", "deviceStatus", device.get("device_status"));
    }

    private static JsonObject message(Routes.Call call, JsonObject device, String title, String body) {
        call.insert("messages", put(new JsonObject(), "device_id", device.get("id"), "title", title, "body", body));
        return command(device, "message");
    }

    private static JsonObject location(JsonObject device) {
        return put(new JsonObject(), "latitude", num(device, "lat"), "longitude", num(device, "long"));
    }

    /** The settings record of a device, made with everything off when it has none yet. */
    static JsonObject setting(Routes.Call call, String deviceId) {
        JsonObject setting = call.find("settings", "enrolled_device_id", deviceId);
        if (setting == null) {
            setting = new JsonObject();
            for (String flag : SETTING_FLAGS) {
                setting.addProperty(flag, 0);
            }
            setting.addProperty("enrolled_device_id", Integer.parseInt(deviceId));
            setting = call.insert("settings", setting);
        }
        return setting;
    }

    /** The device named by the form's eid, or all the caller's devices when all_device is on. */
    private static List<JsonObject> targets(Routes.Call call) {
        return call.flag("all_device") == 1 ? devices(call, null) : List.of(device(call, "id", call.field("eid")));
    }

    private static JsonObject settings(Routes.Call call, Object... pairs) {
        JsonObject setting = null;
        for (JsonObject device : targets(call)) {
            setting = put(setting(call, str(device, "id")), pairs);
            setting.addProperty("updated_at", Routes.now());
        }
        return reply(1, "deviceSetting", setting, "message", "Setting updated");
    }
}
