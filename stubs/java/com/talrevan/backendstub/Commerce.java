// Part of the stand-in for the app's REST backend: carts, the PayPal flow (a billing stand-in: a payment stays
// unpaid until a test's own call approves it), coin wallets debited by purchases, tips and promotions (refused
// when short), purchases with their files, sponsorings, quests with opt-ins, activity, rewards and daily logins.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.b;
import static com.talrevan.backendstub.Store.i;
import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Registers the commerce routes of the stub on a BackendStub and keeps all their state as JSON
 * records in the shared Store. A cart item posted to v1/cart/item is priced from a stored beat, a
 * coin bundle, the sponsoring price config or the quest's terms. A PayPal trigger copies the cart
 * into an unapproved payment. capture turns a payment's items into purchases with stored contract
 * and invoice files, wallet coins, promotions or quests, once per payment; it is reached through
 * the confirmation route, the coin payment route, or approve for a direct payment. Tips,
 * daily-login validations, contributions and affiliate views feed activity, which advances a
 * user's open opt-ins, and quest reports those opt-ins, working out daily-login series from the
 * stored login days.
 */
final class Commerce {
    private Commerce() {}

    /** Share of a tip kept by the platform, in percent. */
    static final int COMMISSION = 30;

    static void register(BackendStub s) {
        s.post("v1/cart/item", r -> {
            String me = r.me();
            JsonObject b = r.json();
            String type = String.valueOf(s(b, "targetType")), target = s(b, "targetId");
            JsonObject cart = cart(r.db, me);
            if (b(b, "emptyCart") || !type.equals(s(firstItem(cart), "targetType"))) cart.add("_items", new JsonArray());
            float price = 0;
            int coins = 0;
            switch (type) {
                case "beats": {
                    JsonObject beat = r.db.need("beat", target);
                    if (b(beat, "_excluSold")) throw BackendStub.err(400, 1309, "The exclusive licence was already sold");
                    if (me.equals(s(beat, "_maker"))) throw BackendStub.err(400, 400, "Cannot buy one's own beat");
                    String field = Catalog.licenceField(String.valueOf(s(b, "cartItemType")));
                    JsonObject sell = beat.getAsJsonObject("sellable");
                    if (sell == null || !sell.has(field)) throw BackendStub.err(400, 400, "Licence not for sale");
                    price = sell.get(field).getAsFloat();
                    coins = i(sell, field + "TalrevanCoin");
                    break;
                }
                case "coins": {
                    JsonObject bundle = r.db.need("bundle", target);
                    price = bundle.get("totalPrice").getAsFloat();
                    break;
                }
                case "sponsoring": {
                    if (r.db.get("keak", target) == null) r.db.need("beat", target); // a video or a beat, one's own or another's
                    if (!r.db.all("promotion", p -> target.equals(s(p, "_target")) && !b(p, "_done")).isEmpty()) throw BackendStub.err(400, 2200, "Already sponsored");
                    coins = i(b, "talrevanCoinAmount");
                    // the views bought come from the price config: an amount that doesn't match it is refused
                    JsonObject prices = r.db.need("config", "sponsoring");
                    int views = coins * i(prices, "viewCount") / Math.max(1, i(prices, "price"));
                    if (b.has("viewAmount") && i(b, "viewAmount") != views) throw BackendStub.err(400, 400, "The views do not match the sponsoring prices");
                    b.addProperty("viewAmount", views);
                    break;
                }
                case "quest": { // a share quest on one's own video or beat: targetCount winners get reward coins each
                    JsonObject content = r.db.get("keak", target) != null ? r.db.get("keak", target) : r.db.get("beat", target);
                    if (content == null || !me.equals(Contents.owner(null, content))) throw BackendStub.err(400, 8, "Invalid quest target");
                    if (!r.db.all("quest", q -> target.equals(s(q, "_target")) && !ended(q)).isEmpty()) throw BackendStub.err(400, 2300, "A quest already runs on this content");
                    if (i(b, "targetCount") <= 0 || i(b, "reward") <= 0) throw BackendStub.err(400, 2301, "Cannot add this quest");
                    coins = i(b, "targetCount") * i(b, "reward");
                    if (b.has("talrevanCoinAmount") && i(b, "talrevanCoinAmount") != coins) throw BackendStub.err(400, 2301, "A quest costs its target count times its reward");
                    break;
                }
                default: throw BackendStub.err(400, 400, "Unknown cart item " + type);
            }
            String itemId = r.db.newId();
            JsonObject item = o("id", itemId, "cartId", s(cart, "id"), "cartItemType", s(b, "cartItemType") == null ? type : s(b, "cartItemType"),
                    "targetId", target, "targetType", type, "price", price, "dateAdded", Store.now(), "_coins", coins, "_request", b);
            cart.getAsJsonArray("_items").add(item);
            float total = 0;
            for (JsonElement e : cart.getAsJsonArray("_items")) total += e.getAsJsonObject().get("price").getAsFloat();
            cart.addProperty("totalPrice", total);
            cart.addProperty("_token", UUID.randomUUID().toString());
            return cartView(cart);
        });
        s.post("v2/payment/paypal/trigger", r -> trigger(r, false));
        s.post("v1/payment/paypal/trigger", r -> trigger(r, true));
        // Unlike PayPal, whose hosted page lets the buyer approve and then redirects to the return
        // URL, this page cannot approve anything. A payment that is not yet approved gets an HTML
        // notice with a cancel link. Only after approve has run does it answer with a 302: to the
        // confirm page for a payment from the v1 (direct) trigger, or to v1/payment/paypal/return
        // for one from the v2 trigger.
        s.get("paypal/approve/{paymentId}", r -> {
            JsonObject pay = r.db.need("payment", r.p("paymentId"));
            if (!b(pay, "_approved")) return html("<h1>PayPal</h1><p>Payment " + s(pay, "id") + " awaits approval.</p><a href=\"" + r.db.url("payment/paypal/cancel") + "\">Cancel</a>");
            return new BackendStub.Reply(302, null, new byte[0]).header("Location",
                    r.db.url(b(pay, "_direct") ? "payment/paypal/confirm?paymentId=" + s(pay, "id") : "v1/payment/paypal/return?paymentId=" + s(pay, "id")));
        });
        s.get("payment/paypal/confirm", r -> html("<p>Payment confirmed.</p>"));
        s.get("payment/paypal/cancel", r -> html("<p>Payment cancelled.</p>"));
        s.get("v1/payment/paypal/return", r -> {
            JsonObject pay = r.db.need("payment", r.q("paymentId"));
            if (!b(pay, "_approved")) throw BackendStub.err(402, 1310, "Payment not approved");
            return paymentResult(r.db, pay);
        });
        s.post("v1/payment/paypal/confirmation", r -> {
            JsonObject b = r.json(), pay = r.db.need("payment", s(b, "paymentId"));
            if (!b(pay, "_approved")) throw BackendStub.err(402, 1310, "Payment not approved");
            JsonObject u = r.db.user(s(pay, "_user"));
            if (b.has("sellerProperties")) u.add("_sellerProperties", b.get("sellerProperties"));
            if (s(b, "email") != null && s(u, "emailAddress") == null) u.addProperty("emailAddress", s(b, "email"));
            capture(r.db, pay);
            return o("encodedCartToken", s(pay, "_cartToken"));
        });
        s.post("v1/payment/coins", r -> {
            String me = r.me();
            JsonObject cart = cart(r.db, me), u = r.db.user(me);
            JsonArray items = cart.getAsJsonArray("_items");
            if (items.size() == 0) throw BackendStub.err(400, 1310, "Empty cart");
            int coins = 0;
            for (JsonElement e : items) coins += i(e.getAsJsonObject(), "_coins");
            if (coins <= 0) throw BackendStub.err(400, 400, "This cart cannot be paid with coins");
            if (i(u, "_coins") < coins) throw BackendStub.err(400, 1600, "Not enough coins");
            Store.addInt(u, "_coins", -coins);
            JsonObject pay = r.db.put("payment", o("_user", me, "_cart", s(cart, "id"), "_items", items.deepCopy(), "_cartToken", s(cart, "_token"),
                    "_approved", true, "_coinsPaid", true, "_locale", "en"));
            capture(r.db, pay);
            cart.add("_items", new JsonArray());
            return paymentResult(r.db, pay);
        });
        s.get("v1/coins/bundles", r -> Social.map(new ArrayList<>(r.db.t("bundle").values()), Store::pub));
        s.get("v1/purchases", r -> {
            String me = r.me(), paymentId = r.q("paymentId");
            List<JsonObject> ps = r.db.all("purchase", p -> me.equals(s(p, "_buyer")) && (paymentId == null || paymentId.equals(s(p, "_payment"))));
            JsonObject pay = paymentId == null ? null : r.db.get("payment", paymentId);
            if (ps.isEmpty() && pay != null && me.equals(s(pay, "_user")) && b(pay, "_approved")) { // approved on PayPal, not yet confirmed
                for (JsonElement e : pay.getAsJsonArray("_items")) {
                    JsonObject item = Store.pub(e.getAsJsonObject());
                    JsonObject beat = r.db.get("beat", s(item, "targetId"));
                    item.addProperty("priceTalrevanCoin", i(e.getAsJsonObject(), "_coins"));
                    item.addProperty("contractUrl", ""); // the files come with the confirmation
                    item.addProperty("invoiceUrl", "");
                    item.add("downloadUrls", new JsonArray());
                    item.addProperty("beatmakerContactEmail", beat == null ? "" : String.valueOf(s(r.db.user(s(beat, "_maker")), "emailAddress")));
                    if (beat != null) item.add("content", r.db.beat(beat, me, false));
                    ps.add(item);
                }
                return Store.page(new ArrayList<>(ps), r, 20);
            }
            JsonObject page = Store.page(Social.map(ps, p -> purchaseView(r.db, p, me, true)), r, 20);
            page.addProperty("fullCount", ps.size());
            return page;
        });
        s.get("v1/purchase", r -> {
            String token = r.q("encodedCartToken");
            List<JsonObject> ps = r.db.all("purchase", p -> token.equals(s(p, "_cartToken")));
            if (ps.isEmpty()) throw BackendStub.err(400, 1310, "No purchase for this cart");
            JsonObject page = Social.page(Social.map(ps, p -> purchaseView(r.db, p, s(p, "_buyer"), true)), null, 20);
            page.addProperty("fullCount", ps.size());
            return page;
        });

        // tips
        s.post("v2/tip", r -> {
            String me = r.me();
            JsonObject b = r.json(), u = r.db.user(me);
            int amount = i(b, "talrevanCoinAmount");
            String kind = Social.kind(String.valueOf(s(b, "targetType")));
            String to = Contents.owner(kind, r.db.need(kind, s(b, "targetId")));
            if (amount <= 0 || me.equals(to)) throw BackendStub.err(400, 400, "Invalid tip");
            if (i(u, "_coins") < amount) throw BackendStub.err(400, 1600, "Not enough coins");
            Store.addInt(u, "_coins", -amount);
            Store.addInt(u, "_tipped", amount);
            Store.addInt(r.db.user(to), "_received", amount * (100 - COMMISSION) / 100);
            Store.addInt(r.db.need(kind, s(b, "targetId")), "_tips", amount); // the target's tip total, apart from a user's spendable _coins
            r.db.put("tip", o("_from", me, "_to", to, "_kind", kind, "_target", s(b, "targetId"), "amount", amount));
            r.db.notify(to, kind + "TipCreated", me, o(kind + "Id", s(b, "targetId"), "amount", amount));
            activity(r.db, me, "tip", s(b, "targetId"));
            return null;
        });
        s.get("v1/tip/tippers/{targetType}/{targetId}", r -> {
            String kind = Social.kind(r.p("targetType")), id = r.p("targetId");
            JsonObject page = Store.page(tippers(r.db, r.p("targetType"), id, r.viewer()), r, 20);
            int total = 0;
            for (JsonObject t : r.db.t("tip").values()) if (id.equals(s(t, "_target")) && kind.equals(s(t, "_kind"))) total += i(t, "amount");
            int net = total * (100 - COMMISSION) / 100;
            page.add("summary", o("talrevanCoinEndUserAmountWithoutCommission", net));
            page.addProperty("talrevanCoinEndUserAmountWithoutCommission", net);
            return page;
        });

        // sponsoring
        s.get("v1/sponsorings/prices", r -> {
            JsonObject p = Store.pub(r.db.need("config", "sponsoring"));
            p.remove("id");
            p.addProperty("activeSponsorings", r.db.all("promotion", x -> String.valueOf(r.viewer()).equals(s(x, "_user")) && !b(x, "_done")).size());
            return p;
        });
        s.get("v1/sponsored", r -> {
            String me = r.me();
            return Store.page(Social.map(r.db.all("promotion", p -> me.equals(s(p, "_user"))), p -> {
                JsonObject k = r.db.get("keak", s(p, "_target")), beat = r.db.get("beat", s(p, "_target"));
                int current = k != null ? i(k, "_views") - i(p, "_viewsAtStart") : beat != null ? i(beat, "_listens") - i(p, "_viewsAtStart") : 0;
                if (current >= i(p, "targetViewCount")) p.addProperty("_done", true);
                return o("id", s(p, "id"), "user", r.db.profile(me, me), "content", k != null ? r.db.item("keak", k, me) : beat != null ? r.db.item("beat", beat, me) : null,
                        "talrevanCoinAmount", i(p, "talrevanCoinAmount"), "targetViewCount", i(p, "targetViewCount"), "currentViewCount", Math.min(current, i(p, "targetViewCount")));
            }), r, 20);
        });

        // quests
        s.get("v1/quests", r -> {
            String userId = r.q("userId"), type = r.q("type");
            boolean withEnded = r.qb("showEndedQuests") || r.qb("showEndedOptins");
            Predicate<JsonObject> keep = userId == null ? q -> !ended(q)
                    : q -> (userId.equals(s(q, "_owner")) || (r.db.has("optin", userId, s(q, "id")) && !b(q, "isTalrevanQuest")) || ("talrevan".equals(type) && b(q, "isTalrevanQuest")))
                    && (withEnded || !ended(q)) // the platform's quests are every user's
                    && (type == null || ("talrevan".equals(type) == b(q, "isTalrevanQuest")));
            return Store.page(quests(r.db, keep, r.viewer()), r, 20);
        });
        s.get("v1/quests/dailyLogin", r -> {
            String me = r.me();
            String prefix = String.format("%04d-%02d", r.qi("year", 0), r.qi("month", 0));
            JsonArray logins = new JsonArray();
            for (String day : r.db.out("login", me)) if (day.startsWith(prefix)) logins.add(day + "T00:00:00.000Z");
            JsonArray series = new JsonArray(); // each run of login days in a row (a missed day ends one) that the month holds: its first day and its length
            List<String> days = r.db.out("login", me);
            for (JsonElement q : quests(r.db, q -> "dailyLogin".equals(s(q, "type")), me))
                for (String day : days) {
                    if (days.contains(LocalDate.parse(day).minusDays(1).toString())) continue; // not a run's first day
                    int count = 1;
                    while (days.contains(LocalDate.parse(day).plusDays(count).toString())) count++;
                    if (day.compareTo(prefix + "-31") > 0 || LocalDate.parse(day).plusDays(count - 1).toString().compareTo(prefix) < 0) continue;
                    JsonObject one = q.getAsJsonObject().deepCopy();
                    one.addProperty("createdAt", day + "T00:00:00.000Z");
                    one.addProperty("currentCount", count);
                    series.add(one);
                }
            return o("logins", logins, "quests", series);
        });
        s.get("v1/quests/{questId}", r -> quest(r.db, r.db.need("quest", r.p("questId")), r.viewer()));
        s.post("v1/quests/{questId}/optin", r -> {
            String me = r.me();
            JsonObject q = r.db.need("quest", r.p("questId"));
            if (ended(q)) throw BackendStub.err(400, 8, "This quest has ended");
            if (me.equals(s(q, "_owner"))) throw BackendStub.err(400, 8, "Own quest");
            optIn(r.db, q, me);
            return o("affiliationToken", s(r.db.get("optin", s(q, "id") + ":" + me), "affiliationToken"));
        });
        s.post("v1/quests/{questId}/reward", r -> {
            String me = r.me();
            JsonObject opt = r.db.get("optin", r.p("questId") + ":" + me);
            if (opt == null || i(opt, "currentActivityCount") < i(opt, "targetActivityCount")) throw BackendStub.err(400, 8, "No reward available");
            if (b(opt, "_rewarded")) throw BackendStub.err(400, 8, "Reward already taken");
            if ("dailyLogin".equals(s(r.db.get("quest", r.p("questId")), "type")) && !b(r.db.user(me), "phoneNumberSet"))
                throw BackendStub.err(400, 123, "A phone number is required for this reward");
            opt.addProperty("_rewarded", true);
            opt.addProperty("_rewardedAt", Store.now());
            Store.addInt(r.db.user(me), "_coins", i(opt, "reward"));
            return null;
        });
        s.patch("v1/quests/{questId}/reminder", r -> {
            r.db.need("quest", r.p("questId"));
            JsonObject opt = r.db.get("optin", r.p("questId") + ":" + r.me());
            if (opt == null) throw BackendStub.err(400, 8, "Not opted in");
            opt.addProperty("_reminder", b(r.json(), "reminder")); // an empty body turns it off
            return null;
        });
        s.post("v1/dailyLogin/validate", r -> {
            String me = r.me(), today = LocalDate.now(ZoneOffset.UTC).plusDays(r.db.daysAhead).toString();
            if (!r.db.link("login", me, today)) return null;
            for (String questId : r.db.out("optin", me)) { // a missed day ends the series: this login starts another
                JsonObject opt = r.db.get("optin", questId + ":" + me);
                if (opt != null && "dailyLogin".equals(s(opt, "questType")) && i(opt, "currentActivityCount") < i(opt, "targetActivityCount")
                        && (i(opt, "currentActivityCount") == 0 || !r.db.has("login", me, LocalDate.parse(today).minusDays(1).toString()))) {
                    opt.addProperty("currentActivityCount", 0);
                    opt.addProperty("_seriesStart", today);
                }
            }
            activity(r.db, me, "dailyLogin", null);
            return null;
        });
        s.get("v2/quests/contributors/{targetType}/{targetId}", r -> {
            List<JsonElement> out = contributors(r.db, r.p("targetType"), r.p("targetId"), r.viewer(), "desc".equals(r.q("sortByDate")));
            return Store.page(out, r, 20);
        });
    }

    // ---- carts and payments ----

    private static JsonObject cart(Store db, String user) {
        for (JsonObject c : db.t("cart").values()) if (user.equals(s(c, "userId"))) return c;
        return db.put("cart", o("userId", user, "creationDate", Store.now(), "totalPrice", 0, "_items", new JsonArray()));
    }

    private static JsonObject firstItem(JsonObject cart) {
        JsonArray items = cart.getAsJsonArray("_items");
        return items.size() == 0 ? null : items.get(0).getAsJsonObject();
    }

    private static JsonObject cartView(JsonObject cart) {
        JsonObject v = Store.pub(cart);
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("_items")) items.add(Store.pub(e.getAsJsonObject()));
        v.add("items", items);
        return v;
    }

    private static Object trigger(Req r, boolean direct) {
        String me = r.me();
        JsonObject cart = cart(r.db, me);
        if (cart.getAsJsonArray("_items").size() == 0) throw BackendStub.err(400, 1310, "Empty cart");
        JsonObject pay = r.db.put("payment", o("_user", me, "_cart", s(cart, "id"), "_items", cart.getAsJsonArray("_items").deepCopy(),
                "_cartToken", s(cart, "_token"), "_direct", direct, "_approved", false, "_destination", s(r.json(), "destination"),
                "_locale", s(r.db.user(me), "locale")));
        return o("paymentId", s(pay, "id"), "approveUrl", r.db.url("paypal/approve/" + s(pay, "id")));
    }

    /** A test's approval of a PayPal payment; a direct (coins) payment is captured at once. */
    static void approve(Store db, String paymentId) {
        JsonObject pay = db.need("payment", paymentId);
        pay.addProperty("_approved", true);
        if (b(pay, "_direct")) capture(db, pay);
    }

    /** Turns a paid payment into what was bought: purchases, coins, promotions or quests (once). */
    private static void capture(Store db, JsonObject pay) {
        if (b(pay, "_captured")) return;
        pay.addProperty("_captured", true);
        String buyer = s(pay, "_user");
        for (JsonElement e : pay.getAsJsonArray("_items")) {
            JsonObject item = e.getAsJsonObject(), req = item.getAsJsonObject("_request");
            String target = s(item, "targetId");
            switch (s(item, "targetType")) {
                case "coins":
                    Store.addInt(db.user(buyer), "_coins", i(db.need("bundle", target), "coinsAmount"));
                    break;
                case "beats": {
                    JsonObject beat = db.need("beat", target);
                    if (s(item, "cartItemType").startsWith("Exclu")) beat.addProperty("_excluSold", true);
                    String id = db.newId();
                    JsonObject p = db.put("purchase", o("id", id, "_buyer", buyer, "_payment", s(pay, "id"), "_cartToken", s(pay, "_cartToken"),
                            "cartId", s(item, "cartId"), "cartItemType", s(item, "cartItemType"), "price", item.get("price"),
                            "priceTalrevanCoin", i(item, "_coins"), "isCoinPurchase", b(pay, "_coinsPaid"), "targetType", "beats", "targetId", target,
                            "paymentDate", Store.now(), "beatmakerContactEmail", String.valueOf(s(db.user(s(beat, "_maker")), "emailAddress"))));
                    String text = "Licence " + s(item, "cartItemType") + " for \"" + s(beat, "title") + "\" sold to user " + buyer + " on " + s(p, "paymentDate");
                    p.addProperty("contractUrl", db.storeFile(("Contract\n" + text).getBytes(StandardCharsets.UTF_8), "text/plain"));
                    p.addProperty("invoiceUrl", db.storeFile(("Invoice " + id + "\n" + text + "\nPrice: " + item.get("price")).getBytes(StandardCharsets.UTF_8), "text/plain"));
                    p.add("downloadUrls", Store.arr(List.of(o("name", "mp3", "url", s(beat, "mediaUrl")))));
                    db.notify(s(beat, "_maker"), "beatmakerBeatBought", buyer, o("beatId", target, "buyerUserId", buyer));
                    db.notify(buyer, "buyerBeatBought", s(beat, "_maker"), o("beatId", target));
                    break;
                }
                case "sponsoring": {
                    db.put("promotion", o("_user", buyer, "_target", target, "talrevanCoinAmount", i(item, "_coins"), "targetViewCount", i(req, "viewAmount"),
                            "_viewsAtStart", db.get("keak", target) != null ? i(db.get("keak", target), "_views") : i(db.get("beat", target), "_listens")));
                    break;
                }
                case "quest":
                    db.put("quest", o("_owner", buyer, "_target", target, "_kind", db.get("keak", target) != null ? "keak" : "beat", "type", "share",
                            "targetCount", i(req, "targetCount"), "reward", i(req, "reward"), "targetActivityCount", 1, "currentCount", 0,
                            "isTalrevanQuest", false, "isTalrevanWelcomeQuest", false, "endedAt", Store.later(7)));
                    break;
                default:
            }
        }
    }

    private static JsonObject paymentResult(Store db, JsonObject pay) {
        JsonObject u = db.user(s(pay, "_user"));
        String token = null;
        if (b(u, "unregisteredUser")) {
            String plain = UUID.randomUUID().toString();
            db.tokens.put(plain, s(u, "id"));
            token = java.util.Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
        }
        return o("paymentId", s(pay, "id"), "destination", s(pay, "_destination") == null ? "mobile" : s(pay, "_destination"),
                "userId", s(u, "id"), "locale", s(pay, "_locale") == null ? "en" : s(pay, "_locale"), "encodedAccessToken", token);
    }

    static JsonObject purchaseView(Store db, JsonObject p, String viewer, boolean withBeat) {
        JsonObject v = Store.pub(p);
        JsonObject beat = db.get("beat", s(p, "targetId"));
        if (withBeat && beat != null) v.add("content", db.beat(beat, viewer, false));
        return v;
    }

    private static BackendStub.Reply html(String body) {
        return new BackendStub.Reply(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- tips ----

    /** Tipper {user, amount} per tipper of a target, biggest first. */
    static List<JsonElement> tippers(Store db, String targetType, String id, String viewer) {
        String kind = Social.kind(targetType);
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject t : db.t("tip").values())
            if ("user".equals(kind) ? id.equals(s(t, "_to")) : id.equals(s(t, "_target")) && kind.equals(s(t, "_kind"))) sums.merge(s(t, "_from"), i(t, "amount"), Integer::sum);
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : list) out.add(o("user", db.profile(e.getKey(), viewer), "amount", e.getValue()));
        return out;
    }

    // ---- quests ----

    static boolean ended(JsonObject q) {
        return (s(q, "endedAt") != null && s(q, "endedAt").compareTo(Store.now()) < 0)
                || (i(q, "targetCount") > 0 && i(q, "currentCount") >= i(q, "targetCount"));
    }

    static List<JsonElement> quests(Store db, Predicate<JsonObject> keep, String viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject q : db.all("quest", keep)) out.add(quest(db, q, viewer));
        return out;
    }

    static JsonObject quest(Store db, JsonObject q, String viewer) {
        JsonObject v = Store.pub(q);
        v.remove("endedAt"); // the app reads the quest's end as expiredAt, and endedAt (a welcome quest's) as the time its reward was taken
        v.addProperty("expiredAt", s(q, "endedAt"));
        if (s(q, "_owner") != null) v.add("user", db.profile(s(q, "_owner"), viewer));
        String kind = s(q, "_kind") == null ? "keak" : s(q, "_kind");
        JsonObject target = db.get(kind, s(q, "_target"));
        if (target != null) v.add("target", db.item(kind, target, viewer));
        if ("dailyLogin".equals(s(q, "type")) && viewer != null) { // the viewer's run of consecutive login days, up to today
            List<String> days = db.out("login", viewer);
            LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(db.daysAhead);
            if (!days.contains(day.toString())) day = day.minusDays(1); // today's login may come yet
            int run = 0;
            for (; days.contains(day.toString()); day = day.minusDays(1)) run++;
            v.addProperty("seriesCount", run);
        }
        JsonObject opt = db.get("optin", s(q, "id") + ":" + viewer);
        if (opt != null) {
            JsonObject ov = Store.pub(opt); // reward: earned (activity done); endedAt: when it was taken
            if (i(opt, "currentActivityCount") < i(opt, "targetActivityCount")) ov.remove("reward");
            ov.addProperty("endedAt", s(opt, "_rewardedAt"));
            v.add("optIn", ov);
            if (b(q, "isTalrevanWelcomeQuest")) v.addProperty("endedAt", s(opt, "_rewardedAt"));
            v.addProperty("reminder", b(opt, "_reminder"));
            if ("dailyLogin".equals(s(q, "type"))) { // the viewer's series: the days logged in in a row of its target, from its first day (none once a day is missed)
                LocalDate today = LocalDate.now(ZoneOffset.UTC).plusDays(db.daysAhead), start = s(opt, "_seriesStart") == null ? today : LocalDate.parse(s(opt, "_seriesStart"));
                int count = i(opt, "currentActivityCount");
                v.addProperty("currentCount", count < i(opt, "targetActivityCount") && start.plusDays(count).isBefore(today) ? 0 : count);
                ov.addProperty("currentActivityCount", i(v, "currentCount")); // the opt-in's count tells the same restart
                v.addProperty("targetCount", i(opt, "targetActivityCount"));
                v.addProperty("createdAt", start + "T00:00:00.000Z");
            }
        }
        return v;
    }

    /** Opts a user in to a quest (once): 0 of its target activity counted. */
    static void optIn(Store db, JsonObject q, String me) {
        if (db.link("optin", me, s(q, "id")))
            db.put("optin", o("id", s(q, "id") + ":" + me, "questId", s(q, "id"), "_user", me, "questType", s(q, "type"),
                    "currentActivityCount", 0, "targetActivityCount", i(q, "targetActivityCount"), "reward", i(q, "reward") * ("dailyLogin".equals(s(q, "type")) ? i(q, "targetActivityCount") : 1), // the daily login's reward is per day of its series
                    "affiliationToken", "q" + s(q, "id") + "-" + me));
    }

    /** An opted-in user did something a quest counts: advance each matching open opt-in of theirs. */
    static void activity(Store db, String user, String type, String targetId) {
        for (String questId : db.out("optin", user)) {
            JsonObject q = db.get("quest", questId), opt = db.get("optin", questId + ":" + user);
            if (q == null || opt == null || ended(q) || !type.equals(s(q, "type")) || (targetId != null && s(q, "_target") != null && !targetId.equals(s(q, "_target")))) continue;
            if (i(opt, "currentActivityCount") >= i(opt, "targetActivityCount")) continue;
            if (Store.addInt(opt, "currentActivityCount", 1) == i(opt, "targetActivityCount")) {
                Store.addInt(q, "currentCount", 1);
                opt.addProperty("_completedAt", Store.now());
                db.notify(user, "questRewardAvailable", s(q, "_owner"), o("questId", questId));
            }
        }
    }

    /** A contribution made by creating content for a quest (a video posted with a questId). */
    static void contribute(Store db, String questId, String user) {
        JsonObject q = db.get("quest", questId);
        if (q != null) activity(db, user, s(q, "type"), s(q, "_target"));
    }

    /** A view through an opted-in user's affiliation token counts for that user's share quest. */
    static void affiliateView(Store db, String keakId, String token) {
        if (token == null) return;
        for (JsonObject opt : db.t("optin").values()) if (token.equals(s(opt, "affiliationToken"))) activity(db, s(opt, "_user"), "share", keakId);
    }

    /** Contributor {user, reward, currentCount, date}: completed opt-ins on a quest, or on all quests of a user. */
    static List<JsonElement> contributors(Store db, String targetType, String id, String viewer, boolean byDate) {
        List<JsonObject> opts = new ArrayList<>();
        for (JsonObject opt : db.t("optin").values()) {
            JsonObject q = db.get("quest", s(opt, "questId"));
            if (q == null || opt.get("_completedAt") == null) continue;
            if ("quests".equals(targetType) ? id.equals(s(q, "id")) : id.equals(s(q, "_owner"))) opts.add(opt);
        }
        opts.sort(byDate ? Comparator.comparing((JsonObject o) -> s(o, "_completedAt")).reversed() : Comparator.comparingInt(o -> -i(o, "reward")));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject opt : opts)
            out.add(o("user", db.profile(s(opt, "_user"), viewer), "reward", i(opt, "reward"), "currentCount", i(opt, "currentActivityCount"), "date", s(opt, "_completedAt")));
        return out;
    }
}
