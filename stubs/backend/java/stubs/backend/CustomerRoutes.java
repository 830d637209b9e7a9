// Part of the backend stand-in (see Backend): customers, bills and their EMIs, agreements, and the
// Apple devices (enrolment, lost-mode commands), which no Apple service backs here.
package stubs.backend;

import static stubs.backend.Routes.BEARER;
import static stubs.backend.Routes.fail;
import static stubs.backend.Routes.num;
import static stubs.backend.Routes.put;
import static stubs.backend.Routes.reply;
import static stubs.backend.Routes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class CustomerRoutes {
    private static final String[] CUSTOMER = {"cx_name", "cx_mobile", "cx_address", "cx_adhaar", "cx_adhaar_photo", "cx_photo"};
    private static final String[] MONEY = {"price", "down_payment", "emi", "totel_emi"};

    private CustomerRoutes() {
    }

    static void register(Routes routes) {
        routes.on("GET get_customer/{}", BEARER, call -> cx(call, DeviceRoutes.device(call, "id", call.param(0))));
        routes.on("GET get_cx/{}", BEARER, call -> cx(call, DeviceRoutes.device(call, "imei_1", call.param(0))));
        routes.on("POST create_customer", BEARER, call -> {
            JsonObject customer = save(call, DeviceRoutes.device(call, "id", call.field("id")), fields(call, CUSTOMER));
            return reply(1, "returnId", customer.get("id"), "emiDetail", customer, "message", "Customer saved");
        });
        routes.on("POST create_bill", BEARER, call -> {
            JsonObject device = DeviceRoutes.device(call, "id", call.field("device_id"));
            JsonObject customer = save(call, device, fields(call, MONEY));
            bill(call, device, customer, LocalDate.now().toString());
            return reply(1, "returnId", customer.get("id"), "emiDetail", customer, "message", "Bill saved");
        });
        for (String path : new String[] {"update_device_detail", "update_device_detail_apple"}) {
            routes.on("POST " + path, BEARER, call -> {
                JsonObject device = anyDevice(call, call.field("id"));
                JsonObject fields = put(fields(call, CUSTOMER, MONEY, new String[] {"nom_name", "nom_number",
                        "file_charge", "software_charge"}), "type", call.fieldInt("type"), "terms", call.fieldInt("terms"));
                device.addProperty("auto_lock_remin", call.fieldInt("autoLock"));
                JsonObject customer = save(call, device, fields);
                String date = call.field("date");
                bill(call, device, customer, date == null || date.isEmpty() ? LocalDate.now().toString() : date);
                return reply(1, "updatedDetail", customer, "message", "Customer updated");
            });
        }
        for (String path : new String[] {"update_cx_detail", "update_cx_detail_apple"}) {
            routes.on("POST " + path, BEARER, call -> reply(1, "updatedDetail",
                    save(call, anyDevice(call, call.field("id")), fields(call, CUSTOMER)), "message", "Customer updated"));
        }
        routes.on("POST update_cx_sign", BEARER, call -> {
            JsonObject customer = owned(call, call.field("id"));
            customer.addProperty("sign", "cx" + str(customer, "id") + ".png");
            return reply(1, "message", "Signature saved");
        });
        for (String path : new String[] {"emi_detail", "emi_detail_apple"}) {
            routes.on("GET " + path + "/{}", BEARER, call -> {
                JsonObject customer = owned(call, call.param(0));
                return reply(1, "emiDetail", customer, "deviceEmiDetail", call.all("emis", "detail_id", str(customer, "id")));
            });
        }
        routes.on("GET fetch_doc/{}", BEARER, call -> {
            for (JsonObject customer : customers(call, null)) {
                if (call.param(0).equals(str(customer, "cx_adhaar"))) {
                    JsonObject device = anyDevice(call, str(customer, "enrolled_device_id"));
                    return reply(1, "deviceDetail", detail(device), "emiDetail", customer, "user", Routes.user(call.user),
                            "deviceEmiDetail", call.all("emis", "detail_id", str(customer, "id")));
                }
            }
            return reply(0, "message", "no details found");
        });
        for (String path : new String[] {"pay_emi", "unpay_emi"}) {
            int paid = path.equals("pay_emi") ? 1 : 0;
            routes.on("POST " + path, BEARER, call -> {
                // detailId is the instalment row (the EMI lists send its id); id is their device
                JsonObject emi = call.find("emis", "id", call.field("detailId"));
                if (emi != null && owned(call, str(emi, "detail_id")) != null && num(emi, "status") != paid) {
                    put(emi, "status", paid, "paid_at", paid == 1 ? Routes.now() : null);
                    return reply(1, "message", paid == 1 ? "EMI paid" : "EMI marked unpaid");
                }
                return reply(0, "message", "No such EMI to change");
            });
        }
        routes.on("GET emi_status/{}", BEARER, call -> {
            JsonObject customer = customer(call, str(DeviceRoutes.device(call, "id", call.param(0)), "id"));
            return reply(1, "pendingEmi", customer == null ? 0 : due(call, customer).size());
        });
        routes.on("GET emi_history", BEARER, call -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject customer : customers(call, null)) {
                JsonObject device = detail(anyDevice(call, str(customer, "enrolled_device_id")));
                for (JsonObject emi : call.all("emis", "detail_id", str(customer, "id"))) {
                    if (num(emi, "status") == 1) {
                        paid.add(put(new JsonObject(), "id", emi.get("id"), "title", "EMI received",
                                "cx_name", customer.get("cx_name"), "device_name", device.get("device_name"),
                                "imei_1", device.get("imei_1"), "amount", emi.get("amount"), "created_at", emi.get("paid_at")));
                    }
                }
            }
            return reply(1, "emiList", paid);
        });
        routes.on("GET pending_emi", BEARER, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject customer : customers(call, null)) {
                JsonObject device = anyDevice(call, str(customer, "enrolled_device_id"));
                for (JsonObject emi : due(call, customer)) {
                    JsonObject row = customer.deepCopy();
                    put(row, "id", emi.get("id"), "emi_date", emi.get("emi_date"), "emi", emi.get("amount"),
                            "device_name", detail(device).get("device_name"), "imei_1", detail(device).get("imei_1"),
                            "device_status", DeviceRoutes.status(device));
                    rows.add(row);
                }
            }
            return reply(1, "pending_emi", rows);
        });
        String[][] lists = {{"all_customer", "standard"}, {"rapid_customer", "rapid"}, {"apex_customer", "apex"},
                {"zte_customer", "zte"}, {"apple_customer", "apple"}};
        for (String[] list : lists) {
            routes.on("GET " + list[0], BEARER, call -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject customer : customers(call, list[1])) {
                    JsonObject device = anyDevice(call, str(customer, "enrolled_device_id"));
                    JsonObject row = put(customer.deepCopy(), "id", device.get("id"), "detail_id", customer.get("id"),
                            "emi_type", customer.get("type"), "device_status", DeviceRoutes.status(device),
                            "model", device.get("model"), "serial_number", device.get("serial_number"));
                    rows.add(put(row, "device_name", detail(device).get("device_name"), "imei_1", detail(device).get("imei_1")));
                }
                return reply(1, "customer", rows);
            });
        }

        routes.on("POST apple_devices", BEARER, call -> {
            JsonObject body = call.request.json();
            String serial = str(body, "serial_number");
            if (call.find("apple_devices", "serial_number", serial) != null) {
                return apple(false, "Device already added", null);
            }
            JsonObject device = call.insert("apple_devices", put(new JsonObject(), "status", "0",
                    "user_id", call.userId(), "serial_number", serial, "assigned_user", str(body, "assigned_user"),
                    "device_family", "iPhone", "lost_mode_status", "unlocked", "totel_emi", 0, "activated", false));
            return apple(true, "Device enrolled", device);
        });
        routes.on("POST apple_devices/{}/activation-complete", BEARER, call -> {
            JsonObject device = appleDevice(call, call.param(0));
            device.addProperty("activated", true);
            // AppleAPI names the device by its integer id and reads a boolean status; API names it by
            // serial and reads an int status.
            return call.param(0).equals(str(device, "id")) ? apple(true, "Activation complete", device)
                    : reply(1, "message", "Activation complete");
        });
        for (String command : new String[] {"lock", "unlock"}) {
            routes.on("POST apple_devices/{}/" + command, BEARER, call -> {
                JsonObject device = appleDevice(call, call.param(0));
                put(device, "lost_mode_status", command + "ed", "updated_at", Routes.now());
                return reply(1, "message", "Device " + command + "ed");
            });
        }
        routes.on("GET apple/device/{}/sync", BEARER, call -> {
            JsonObject device = appleDevice(call, call.param(0));
            device.addProperty("last_synced_at", Routes.now());
            return reply(1, "source", "backend", "message", "Synced", "device", device, "actions", new String[0]);
        });
        routes.on("DELETE apple/device/{}/remove", BEARER, call -> {
            put(appleDevice(call, call.param(0)), "status", "1", "updated_at", Routes.now());
            return reply(1, "message", "Device removed");
        });
        routes.on("GET get_apple_devices/{}", BEARER, call -> {
            JsonObject reply = new JsonObject();
            reply.add("data", Routes.GSON.toJsonTree(call.param(0).equals(call.userId())
                    ? DeviceRoutes.devices(call, "apple") : List.of()));
            return reply;
        });
    }

    static JsonObject customer(Routes.Call call, String deviceId) {
        return call.find("customers", "enrolled_device_id", deviceId);
    }

    static JsonElement value(JsonObject customer, String key) {
        return customer == null ? JsonNull.INSTANCE : customer.get(key);
    }

    /** The customers of the caller's devices of one kind (all kinds when kind is null). */
    static List<JsonObject> customers(Routes.Call call, String kind) {
        List<JsonObject> customers = new ArrayList<>();
        List<JsonObject> devices = DeviceRoutes.devices(call, kind == null ? "apple" : kind);
        if (kind == null) {
            devices.addAll(DeviceRoutes.devices(call, null));
        }
        for (JsonObject device : devices) {
            JsonObject customer = customer(call, str(device, "id"));
            if (customer != null) {
                customers.add(customer);
            }
        }
        return customers;
    }

    /** Stores these fields on the device's customer, making the customer if the device has none. */
    static JsonObject save(Routes.Call call, JsonObject device, JsonObject fields) {
        JsonObject customer = customer(call, str(device, "id"));
        if (customer == null) {
            customer = call.insert("customers", put(new JsonObject(), "enrolled_device_id", device.get("id")));
            device.add("cx_detail_id", customer.get("id"));
        }
        for (String key : fields.keySet()) {
            customer.add(key, fields.get(key));
        }
        customer.addProperty("updated_at", Routes.now());
        if (device.has("serial_number")) {
            put(device, "cx_name", customer.get("cx_name"), "cx_mobile", customer.get("cx_mobile"),
                    "totel_emi", (int) num(customer, "totel_emi"));
        }
        return customer;
    }

    /** The form's fields of these names; money fields as whole numbers. Absent fields are left out. */
    private static JsonObject fields(Routes.Call call, String[]... groups) {
        JsonObject fields = new JsonObject();
        for (String[] group : groups) {
            for (String name : group) {
                if (call.field(name) != null) {
                    put(fields, name, group == MONEY ? (Object) Math.round(Routes.parse(call.field(name))) : call.field(name));
                }
            }
        }
        return fields;
    }

    /** Sets the bill date ("dd-MM-yyyy" as the app sends it, or ISO) and replaces the customer's EMIs: totel_emi monthly EMIs from it. */
    private static void bill(Routes.Call call, JsonObject device, JsonObject customer, String date) {
        LocalDate start;
        try {
            start = LocalDate.parse(date, DateTimeFormatter.ofPattern(date.indexOf('-') == 2 ? "dd-MM-yyyy" : "yyyy-MM-dd"));
        } catch (RuntimeException e) {
            start = LocalDate.now();
        }
        put(customer, "bill_date", date, "type", num(customer, "type") == 0 ? 1 : (int) num(customer, "type"),
                "terms", num(customer, "terms") == 0 ? 1 : (int) num(customer, "terms"));
        device.add("cx_billing_id", customer.get("id"));
        call.list("emis").asList().removeIf(emi -> str(emi.getAsJsonObject(), "detail_id").equals(str(customer, "id")));
        for (int month = 1; month <= num(customer, "totel_emi"); month++) {
            call.insert("emis", put(new JsonObject(), "detail_id", customer.get("id"), "amount", num(customer, "emi"),
                    "emi_date", start.plusMonths(month).toString(), "status", 0, "paid_at", null));
        }
    }

    /** Whether the device's customer has an EMI not yet paid (a removal is refused until none is). */
    static boolean unpaid(Routes.Call call, JsonObject device) {
        JsonObject customer = customer(call, str(device, "id"));
        return customer != null && call.all("emis", "detail_id", str(customer, "id")).stream().anyMatch(emi -> num(emi, "status") == 0);
    }

    private static List<JsonObject> due(Routes.Call call, JsonObject customer) {
        List<JsonObject> due = new ArrayList<>();
        for (JsonObject emi : call.all("emis", "detail_id", str(customer, "id"))) {
            if (num(emi, "status") == 0 && str(emi, "emi_date").compareTo(LocalDate.now().toString()) <= 0) {
                due.add(emi);
            }
        }
        return due;
    }

    private static JsonObject cx(Routes.Call call, JsonObject device) {
        JsonObject customer = customer(call, str(device, "id"));
        if (customer == null) {
            throw fail("Customer not found");
        }
        return reply(1, "cx", customer);
    }

    /** A customer of the caller's, by its id; a status-0 reply ends the request if none. */
    private static JsonObject owned(Routes.Call call, String id) {
        for (JsonObject customer : customers(call, null)) {
            if (str(customer, "id").equals(id)) {
                return customer;
            }
        }
        throw fail("Customer not found");
    }

    /** The caller's Android or Apple device with this id. */
    private static JsonObject anyDevice(Routes.Call call, String id) {
        for (JsonObject device : DeviceRoutes.devices(call, "apple")) {
            if (str(device, "id").equals(id)) {
                return device;
            }
        }
        return DeviceRoutes.device(call, "id", id);
    }

    /** The caller's Apple device, by serial or id; HTTP 404 if none, as the Apple callers read the HTTP code. */
    private static JsonObject appleDevice(Routes.Call call, String serialOrId) {
        for (JsonObject device : DeviceRoutes.devices(call, "apple")) {
            if (serialOrId.equals(str(device, "serial_number")) || serialOrId.equals(str(device, "id"))) {
                return device;
            }
        }
        throw new Routes.Refusal(404, reply(0, "message", "Device not found"));
    }

    /** The device-detail view of an Android or Apple device. */
    private static JsonObject detail(JsonObject device) {
        if (!device.has("serial_number")) {
            return device;
        }
        return put(device.deepCopy(), "device_name", device.get("model"), "imei_1", device.get("serial_number"),
                "brand", "Apple", "device_status", DeviceRoutes.status(device));
    }

    private static JsonObject apple(boolean status, String message, JsonObject device) {
        JsonObject reply = new JsonObject();
        return put(reply, "status", status, "message", message, "data", device);
    }
}
