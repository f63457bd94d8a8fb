/*
 * Part of the backend stand-in: a small working replacement of the app's REST server for local
 * runs and tests (not the real backend). This is its in-memory store, seeded from
 * stubs/backend/seed.json, and the rules that compute each answer from what the app sent.
 * JSON uses the app's model field names (tfl.com.sonalika.model.*).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final String SUCCESS = "200";
    static final String FAILED = "400";
    static final String MECHANIC = "RET";
    static final String RETAILER = "DIS";
    static final String PAYTM_VERIFIED = "DE_001";

    /** The stand-in's own user fields, left out of the UserMaster it hands out. */
    private static final Set<String> OWN_FIELDS = Set.of("password", "totalPoints", "redeemedPoints", "paytmKyc",
            "apmId", "apmName", "levelId");

    private final String appVersion, helpline, timing;
    private final List<JsonObject> users, distributors, stockiests, states, districts, cities, villages, pincodes,
            postOffices, parts, coupons, transactions, redemptions, orders, banners;
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 10000;

    Store(String seedJson) {
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        appVersion = seed.get("appVersion").getAsString();
        helpline = seed.get("helpline").getAsString();
        timing = seed.get("timing").getAsString();
        users = list(seed, "users");
        distributors = list(seed, "distributors");
        stockiests = list(seed, "stockiests");
        states = list(seed, "states");
        districts = list(seed, "districts");
        cities = list(seed, "cities");
        villages = list(seed, "villages");
        pincodes = list(seed, "pincodes");
        postOffices = list(seed, "postOffices");
        parts = list(seed, "parts");
        coupons = list(seed, "coupons");
        transactions = list(seed, "transactions");
        redemptions = list(seed, "redemptions");
        orders = list(seed, "orders");
        banners = list(seed, "banners");
        for (JsonObject f : list(seed, "files")) {
            files.put(str(f, "type") + "/" + str(f, "name"), Base64.getDecoder().decode(str(f, "data")));
        }
    }

    // ---- users and sign-in

    /** The seeded or added user whose login id and password are in the Basic header, or null. */
    JsonObject signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) return null;
        String name = pair.substring(0, colon), password = pair.substring(colon + 1);
        return first(users, u -> name.equals(str(u, "userId")) && password.equals(str(u, "password")));
    }

    /** LoginDetails of the signed-in user. */
    JsonObject login(JsonObject u) {
        JsonObject details = new JsonObject();
        details.add("id", u.get("id"));
        details.addProperty("name", str(u, "name"));
        details.addProperty("mobileNo", str(u, "mobileNo1"));
        details.addProperty("email", str(u, "mailId"));
        details.addProperty("userType", str(u, "userType"));
        details.add("levelId", u.get("levelId"));
        details.addProperty("apmId", str(u, "apmId"));
        details.addProperty("apmName", str(u, "apmName"));
        details.addProperty("disId", str(u, "parentId"));
        details.addProperty("photo", str(u, "photo"));
        details.addProperty("createdOn", str(u, "createdOn"));
        details.addProperty("lastLoggedOn", now());
        details.addProperty("totalPoints", Long.toString(num(u, "totalPoints")));
        details.addProperty("redeemedPoints", Long.toString(num(u, "redeemedPoints")));
        details.addProperty("balancePoints", Long.toString(balance(u)));
        details.addProperty("verion", appVersion);
        details.addProperty("validApp", true);
        details.add("userMaster", userMaster(u));
        return details;
    }

    JsonObject userMaster(JsonObject u) {
        JsonObject master = u.deepCopy();
        for (String k : OWN_FIELDS) master.remove(k);
        return master;
    }

    /** Mechanics ("RET") or retailers ("DIS") added by the signed-in user or by someone under them. */
    JsonArray usersUnder(JsonObject u, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : users) {
            if (type.equals(str(x, "userType")) && isUnder(x, num(u, "id"))) a.add(userMaster(x));
        }
        return a;
    }

    private boolean isUnder(JsonObject x, long boss) {
        for (int depth = 0; x != null && depth < 10; depth++) {
            if (!has(x, "addedBy")) return false;
            long by = x.get("addedBy").getAsLong();
            if (by == boss) return true;
            x = byId(users, by);
        }
        return false;
    }

    /** POST mechanic / POST retailer: the user sent, added under the signed-in user. */
    JsonObject addUser(JsonObject u, JsonObject sent, String type) {
        String mobile = str(sent, "mobileNo1");
        if (blank(str(sent, "name")) || blank(mobile)) return status(FAILED, "Name and mobile number are required");
        if (first(users, x -> mobile.equals(str(x, "mobileNo1"))) != null) {
            return status(FAILED, "Mobile number " + mobile + " is already registered");
        }
        JsonObject x = sent.deepCopy();
        x.remove("fileUploader");
        x.remove("fileuploader");
        long id = nextId++;
        x.addProperty("id", id);
        x.addProperty("userType", type);
        x.addProperty("userId", mobile);
        x.addProperty("password", mobile.length() > 6 ? mobile.substring(mobile.length() - 6) : mobile);
        x.add("addedBy", u.get("id"));
        x.addProperty("addedByType", str(u, "userType"));
        x.addProperty("statusFlag", "0");
        x.addProperty("ots", blank(str(sent, "panNo")) ? 0 : 1);
        x.addProperty("deletedFlag", false);
        x.addProperty("dbRemarks", "Welcome call to customer and SPE for pending documents");
        x.addProperty("createdOn", now());
        x.addProperty("totalPoints", 0);
        x.addProperty("redeemedPoints", 0);
        x.addProperty("paytmKyc", "");
        x.addProperty("apmId", str(u, "apmId"));
        x.addProperty("apmName", str(u, "apmName"));
        users.add(x);
        JsonObject reply = status(SUCCESS, (MECHANIC.equals(type) ? "Mechanic" : "Retailer")
                + " added successfully. User ID: " + mobile);
        reply.addProperty("entityId", id);
        reply.addProperty("entityUid", mobile);
        return reply;
    }

    /** POST user/forgotPswd (no credentials): the body's userName is a login id. */
    JsonObject forgotPassword(JsonObject sent) {
        String name = str(sent, "userName");
        JsonObject u = first(users, x -> name != null && name.trim().equalsIgnoreCase(str(x, "userId")));
        if (u == null) return status(FAILED, "User not found");
        String mobile = str(u, "mobileNo1");
        return status(SUCCESS, "Your password has been sent to your registered mobile number ******"
                + mobile.substring(Math.max(0, mobile.length() - 4)));
    }

    JsonObject appVersion(String version) {
        return status(appVersion.equals(version) ? SUCCESS : FAILED, appVersion);
    }

    /** Banners for everyone or for this user, their image URLs pointing back at this server. */
    JsonArray banners(JsonObject u, String base) {
        JsonArray a = new JsonArray();
        for (JsonObject b : banners) {
            if (has(b, "userId") && num(b, "userId") != num(u, "id")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("activity", str(b, "activity"));
            o.add("userId", b.get("userId"));
            String url = base + "file/" + str(b, "bannerImage") + "/BANNER";
            o.addProperty("bannerImageURL", url);
            o.addProperty("bannerFileURL", url);
            a.add(o);
        }
        return a;
    }

    /**
     * GET transaction/coupon/{mobile}: the mechanic with that mobile, statusFlag "0", carrying in
     * password the code that the retailer's screen compares with what the mechanic types; an
     * unknown number gives statusFlag "1".
     */
    JsonObject mechanicByMobile(String mobile) {
        JsonObject mechanic = first(users, x -> MECHANIC.equals(str(x, "userType")) && mobile.equals(str(x, "mobileNo1")));
        if (mechanic == null) {
            JsonObject none = new JsonObject();
            none.addProperty("mobileNo1", mobile);
            none.addProperty("statusFlag", "1");
            return none;
        }
        JsonObject reply = userMaster(mechanic);
        reply.addProperty("password", str(mechanic, "password"));
        return reply;
    }

    JsonObject ots(JsonObject u) {
        return userMaster(u);
    }

    /** POST user/updateOts: PAN number (and photo name) of the signed-in user; code "0" is success. */
    JsonObject updateOts(JsonObject u, JsonObject sent) {
        if (!has(sent, "intUserId") || num(sent, "intUserId") != num(u, "id")) return status("1", "Invalid user");
        if (blank(str(sent, "panNo"))) return status("1", "PAN number is required");
        u.addProperty("panNo", str(sent, "panNo"));
        if (!blank(str(sent, "panPhoto"))) u.addProperty("panPhoto", str(sent, "panPhoto"));
        u.addProperty("ots", 1);
        u.addProperty("updatedOn", now());
        return status("0", "PAN details updated successfully");
    }

    JsonObject ujjwalPoints(JsonObject u) {
        JsonObject points = new JsonObject();
        points.addProperty("totalPoints", Long.toString(num(u, "totalPoints")));
        points.addProperty("redeemedPoints", Long.toString(num(u, "redeemedPoints")));
        points.addProperty("balancePoints", Long.toString(balance(u)));
        points.addProperty("availablePoints", Long.toString(balance(u)));
        points.addProperty("helpline", helpline);
        points.addProperty("timing", timing);
        return points;
    }

    // ---- Paytm: replies in message as "mobile~~RESULT~~KYC status~~text"

    /** POST user/paytmKyc: body message is a mobile number; field 2 is "DE_001" once KYC is done. */
    JsonObject paytmKyc(JsonObject sent) {
        String mobile = String.valueOf(str(sent, "message"));
        JsonObject u = first(users, x -> mobile.equals(str(x, "mobileNo1")));
        if (u == null) return status(FAILED, mobile + "~~FAILURE~~~~Mobile number is not registered");
        String kyc = str(u, "paytmKyc") == null ? "" : str(u, "paytmKyc");
        return status(SUCCESS, mobile + "~~SUCCESS~~" + kyc + "~~"
                + (PAYTM_VERIFIED.equals(kyc) ? "Paytm KYC verified" : "Your KYC is not verified"));
    }

    /** POST user/savePaytmData: saves the signed-in user's own mobile as their Paytm wallet. */
    JsonObject savePaytmData(JsonObject u, JsonObject sent) {
        String mobile = String.valueOf(str(sent, "message"));
        if (!mobile.equals(str(u, "mobileNo1"))) {
            return status(FAILED, mobile + "~~FAILURE~~~~Mobile number does not match your registered number");
        }
        if (PAYTM_VERIFIED.equals(str(u, "paytmKyc"))) {
            return status(FAILED, mobile + "~~FAILURE~~" + PAYTM_VERIFIED + "~~Paytm details are already saved");
        }
        u.addProperty("paytmKyc", PAYTM_VERIFIED);
        return status(SUCCESS, mobile + "~~SUCCESS~~" + PAYTM_VERIFIED + "~~Paytm details saved successfully");
    }

    // ---- coupons and their history

    /** POST transaction/coupons: each coupon back with its points, or with errorMsg. */
    JsonArray addCoupons(JsonObject u, JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonObject target = u;
            if (has(entry, "selectedUserId") && num(entry, "selectedUserId") != num(u, "id")) {
                target = byId(users, num(entry, "selectedUserId"));
            }
            entry.add("loginUserId", u.get("id"));
            entry.addProperty("loginUserMobileNo", str(u, "mobileNo1"));
            entry.addProperty("loginUserType", str(u, "userType"));
            String code = String.valueOf(str(entry, "coupon")).trim();
            JsonObject coupon = first(coupons, x -> code.equalsIgnoreCase(str(x, "coupon")));
            String error = null;
            int type = 1;
            if (target == null || !(MECHANIC.equals(str(target, "userType")) || RETAILER.equals(str(target, "userType")))) {
                error = "Coupons can be credited to mechanics and retailers only";
            } else if (coupon == null) {
                error = "Invalid coupon code";
            } else if (coupon.get("used").getAsBoolean()) {
                error = "Coupon already used";
                type = 2;
            }
            if (error != null) {
                entry.addProperty("errorMsg", error);
                entry.addProperty("errorStatus", 1);
                entry.addProperty("statusType", type);
                out.add(entry);
                continue;
            }
            long points = num(coupon, "points"), bonus = num(coupon, "promotionPoints");
            coupon.addProperty("used", true);
            coupon.add("usedBy", target.get("id"));
            target.addProperty("totalPoints", num(target, "totalPoints") + points + bonus);
            JsonObject part = byId(parts, num(coupon, "partId"));
            JsonObject transaction = new JsonObject();
            transaction.addProperty("id", nextId++);
            transaction.addProperty("statusFlag", "0");
            transaction.add("disId", target.get("id"));
            if (RETAILER.equals(str(u, "userType"))) transaction.add("retailerId", u.get("id"));
            transaction.add("partId", coupon.get("partId"));
            transaction.addProperty("points", points + bonus);
            transaction.addProperty("parentDisId", str(target, "parentId"));
            if (part != null) {
                transaction.addProperty("partDesc", str(part, "partDesc"));
                transaction.addProperty("partNumber", str(part, "partNo"));
                transaction.add("mrp", part.get("mrp"));
            }
            transaction.addProperty("remarks", "Coupon credited");
            transaction.addProperty("coupon", str(coupon, "coupon"));
            transaction.addProperty("mode", "Y".equals(str(entry, "scanned")) ? "SCAN" : "MANUAL");
            transaction.addProperty("createdOn", now());
            transaction.add("addedBy", u.get("id"));
            transactions.add(transaction);
            entry.add("selectedUserId", target.get("id"));
            entry.addProperty("selectedUserMobileNo", str(target, "mobileNo1"));
            entry.addProperty("selectedUserType", str(target, "userType"));
            entry.addProperty("couponPoints", Long.toString(points));
            entry.addProperty("promotionPoints", Long.toString(bonus));
            entry.addProperty("currentPoints", Long.toString(points + bonus));
            entry.addProperty("balancePoints", Long.toString(balance(target)));
            entry.addProperty("errorStatus", 0);
            entry.addProperty("statusType", 0);
            out.add(entry);
        }
        return out;
    }

    /** GET transaction/: coupons credited to the signed-in user or entered by them, newest first. */
    JsonArray transactions(JsonObject u) {
        long id = num(u, "id");
        return newestFirst(transactions, t -> num(t, "disId") == id || num(t, "addedBy") == id);
    }

    // ---- redemptions

    /** POST redeem (cash) / redeem/paytm: checked, deducted and recorded; errorMsg always says how it went. */
    JsonObject redeem(JsonObject u, JsonObject sent, boolean paytm) {
        JsonObject reply = sent.deepCopy();
        String error = null;
        long amount = 0, balance = balance(u);
        try {
            amount = Long.parseLong(String.valueOf(str(sent, "amount")).trim());
        } catch (NumberFormatException e) {
            error = "Please enter a valid amount";
        }
        long id = num(u, "id");
        boolean redeemedBefore = first(redemptions, x -> num(x, "userId") == id) != null;
        if (error != null) {
            // keeps the message above
        } else if (has(sent, "selectedId") && num(sent, "selectedId") != id) {
            error = "You can redeem only your own points";
        } else if (amount < 500 || amount % 500 != 0) {
            error = "Please enter amount in multiples of 500";
        } else if (amount > balance) {
            error = "Insufficient points. Your balance is " + balance;
        } else if (MECHANIC.equals(str(u, "userType")) && !redeemedBefore && balance <= 1500) {
            error = "A balance above 1500 points is needed for the first redemption";
        } else if (paytm && !PAYTM_VERIFIED.equals(str(u, "paytmKyc"))) {
            error = "Your KYC is not verified";
        } else if (!paytm && (blank(str(u, "accountNo")) || blank(str(u, "ifscCode")))) {
            error = "Bank details are missing";
        }
        if (error != null) {
            reply.addProperty("errorMsg", error);
            reply.addProperty("errorStatus", 1);
            return reply;
        }
        u.addProperty("redeemedPoints", num(u, "redeemedPoints") + amount);
        JsonObject redemption = new JsonObject();
        redemption.addProperty("id", nextId++);
        redemption.addProperty("userId", id);
        redemption.addProperty("mode", paytm ? "Paytm Request" : "Cash Request");
        redemption.addProperty("points", Long.toString(amount));
        redemption.addProperty("finalPoint", Long.toString(balance(u)));
        redemption.addProperty("orderDate", now());
        redemption.addProperty("orderStatus", "P");
        redemptions.add(redemption);
        reply.add("id", redemption.get("id"));
        reply.addProperty("selectedId", id);
        reply.addProperty("errorStatus", 0);
        reply.addProperty("errorMsg", "Your " + (paytm ? "Paytm" : "cash") + " redemption request of " + amount
                + " points has been placed. Balance: " + balance(u));
        return reply;
    }

    /** GET redeem/: the signed-in user's redemptions, newest first. */
    JsonArray redemptions(JsonObject u) {
        long id = num(u, "id");
        return newestFirst(redemptions, x -> num(x, "userId") == id);
    }

    // ---- parts and orders

    /** GET orderManagement/part/{prefix}: parts whose number starts with the prefix (any case); all for none. */
    JsonArray parts(String prefix) {
        JsonArray a = new JsonArray();
        for (JsonObject p : parts) {
            if (prefix.isEmpty() || str(p, "partNo").toUpperCase().startsWith(prefix.toUpperCase())) a.add(p.deepCopy());
        }
        return a;
    }

    /** POST orderManagement (one order) or orderManagement/ (a list): kept when every part and quantity is valid. */
    JsonObject addOrders(JsonObject u, JsonArray sent) {
        if (sent.size() == 0) return status(FAILED, "No parts in the order");
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            String no = str(o, "partNo");
            if (first(parts, p -> str(p, "partNo").equals(no)) == null) return status(FAILED, "Unknown part " + no);
            long qty;
            try {
                qty = Long.parseLong(String.valueOf(str(o, "qty")).trim());
            } catch (NumberFormatException ex) {
                qty = 0;
            }
            if (qty <= 0) return status(FAILED, "Please enter the quantity of part " + no);
        }
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("id", nextId++);
            o.add("userId", u.get("id"));
            if (blank(str(o, "status"))) o.addProperty("status", "Pending");
            o.addProperty("addedOn", now());
            orders.add(o);
        }
        return status(SUCCESS, "Order placed successfully");
    }

    /** GET orderManagement: orders placed by the signed-in user or sent to them, newest first. */
    JsonArray orders(JsonObject u) {
        long id = num(u, "id");
        return newestFirst(orders, o -> num(o, "userId") == id || (has(o, "orderToId") && num(o, "orderToId") == id));
    }

    // ---- masters: filtered by parent and, where asked, by updatedOn later than lastModified

    JsonArray states(String lastModified) {
        return select(states, x -> newer(x, lastModified));
    }

    JsonArray districts(long stateId, String lastModified) {
        return select(districts, x -> num(x, "stateId") == stateId && newer(x, lastModified));
    }

    JsonArray cities(long districtId, String lastModified) {
        return select(cities, x -> num(x, "districtId") == districtId && newer(x, lastModified));
    }

    JsonArray villages(long cityId, String lastModified) {
        return select(villages, x -> num(x, "cityId") == cityId && newer(x, lastModified));
    }

    JsonArray pincodes(long stateId) {
        return select(pincodes, x -> num(x, "stateId") == stateId);
    }

    JsonArray postOffices(long pincodeId) {
        return select(postOffices, x -> num(x, "pincodeId") == pincodeId);
    }

    /** mechanic/spe, mechanic/getDistributor/spe/{id}, mechanic/getStockiest/distributor/{id}: id and name. */
    JsonArray spes() {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) if ("SPE".equals(str(u, "userType"))) a.add(idName(u));
        return a;
    }

    JsonArray distributors(long speId) {
        JsonArray a = new JsonArray();
        for (JsonObject d : distributors) if (num(d, "speId") == speId) a.add(idName(d));
        return a;
    }

    JsonArray stockiests(long distributorId) {
        JsonArray a = new JsonArray();
        for (JsonObject s : stockiests) if (num(s, "distributorId") == distributorId) a.add(idName(s));
        return a;
    }

    // ---- files: POST file?image_related=TYPE stores, GET file/{name}/{type} serves back

    JsonObject storeFile(String type, String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = (type.isEmpty() ? "file" : type.toLowerCase()) + "_" + (nextId++) + ext;
        files.put(type + "/" + name, data);
        JsonObject reply = status(SUCCESS, name);
        reply.addProperty("entityUid", name);
        return reply;
    }

    byte[] file(String name, String type) {
        return files.get(type + "/" + name);
    }

    // ---- helpers

    static JsonObject status(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private long balance(JsonObject u) {
        return num(u, "totalPoints") - num(u, "redeemedPoints");
    }

    private static boolean newer(JsonObject x, String lastModified) {
        return lastModified.isEmpty() || (str(x, "updatedOn") != null && str(x, "updatedOn").compareTo(lastModified) > 0);
    }

    private static JsonObject idName(JsonObject x) {
        JsonObject o = new JsonObject();
        o.add("id", x.get("id"));
        o.addProperty("name", str(x, "name"));
        return o;
    }

    private static JsonArray select(List<JsonObject> from, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject x : from) if (p.test(x)) a.add(x.deepCopy());
        return a;
    }

    private static JsonArray newestFirst(List<JsonObject> from, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (int i = from.size() - 1; i >= 0; i--) if (p.test(from.get(i))) a.add(from.get(i).deepCopy());
        return a;
    }

    private static JsonObject first(List<JsonObject> from, Predicate<JsonObject> p) {
        for (JsonObject x : from) if (p.test(x)) return x;
        return null;
    }

    private static JsonObject byId(List<JsonObject> from, long id) {
        return first(from, x -> num(x, "id") == id);
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    static String str(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    /** A number field (numbers may come as text, as the app's String ids do); 0 when missing or not a number. */
    private static long num(JsonObject o, String k) {
        try {
            return has(o, k) ? (long) o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
