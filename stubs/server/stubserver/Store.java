// Stand-in server data and operations: the app's SOAP operations and the card gateway, on records seeded from data.txt.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds every record in memory, seeded from the data file, and answers each SOAP operation by its
 * "service/op" name. A failed check throws a Refusal, which call turns into a Code 1 reply, as it
 * does with any other runtime error. Card numbers reach the records only through gatewayCard,
 * which checks them with its own rules and keeps them under generated ids.
 */
final class Store {
    static final int HOME = 1, BRANCH = 2, PROFESSIONAL = 3;
    static final int REQUESTED = 1, FINISHED = 4, CANCELLED = 5, ORDER_PLACED = 1, ORDER_NOT_RECEIVED = 8;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"),
            ISO_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"),
            APP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([dh])(?: (\\d\\d):(\\d\\d))?"),
            CEP = Pattern.compile("\\d{5}-?\\d{3}");

    /** One record: element names, as on the wire, to values (text from the data file, or values set by operations). */
    static final class R extends LinkedHashMap<String, Object> {
        R with(Object... kv) {
            for (int n = 0; n < kv.length; n += 2) put((String) kv[n], kv[n + 1]);
            return this;
        }

        R copy() {
            R r = new R();
            r.putAll(this);
            return r;
        }

        String s(String k) {
            Object v = get(k);
            return v == null || v.toString().isEmpty() ? null : v.toString();
        }

        int i(String k) {
            return s(k) == null ? 0 : Integer.parseInt(s(k));
        }

        double d(String k) {
            return s(k) == null ? 0 : Double.parseDouble(s(k));
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k));
        }

        List<Integer> ids(String k) {
            return s(k) == null ? List.of() : Arrays.stream(s(k).split(",")).map(v -> Integer.valueOf(v.trim())).collect(Collectors.toList());
        }
    }

    /** An operation's answer: Code, Message and Data of the given type (see StubServer.SCHEMA). */
    record Reply(int code, String message, String type, Object data) {}

    /** A refusal: answered with Code 1 and the message. */
    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    final Map<String, List<R>> tables = new HashMap<>();
    private final Map<Integer, byte[]> pictures = new HashMap<>();

    Store(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            String kind = parts[0].trim();
            R r = new R();
            for (int n = 1; n < parts.length; n++) {
                int eq = parts[n].indexOf('=');
                r.put(parts[n].substring(0, eq).trim(), relative(parts[n].substring(eq + 1).trim()));
            }
            String days = r.s("WeekDay");
            if (days != null && days.contains("-")) {
                String[] ends = days.split("-");
                for (int day = Integer.parseInt(ends[0]); day <= Integer.parseInt(ends[1]); day++) add(kind, r.copy().with("WeekDay", day));
            } else if (r.containsKey("Id")) {
                t(kind).add(r);
            } else {
                add(kind, r);
            }
        }
        for (R s : t("session")) price(s);
        for (R o : t("order")) {
            List<int[]> items = new ArrayList<>();
            for (String item : o.s("Items").split(",")) {
                String[] pq = item.trim().split("x");
                items.add(new int[]{Integer.parseInt(pq[0]), Integer.parseInt(pq[1])});
            }
            fillOrder(o, items, null);
        }
    }

    /** Answers one operation of one service (the .asmx file name, lower case); null when there is no such operation. */
    Reply call(String service, String op, StubServer.Req q) {
        try {
            return switch (service + "/" + op) {
                case "configservice/GetConfiguration" -> ok("SystemConfigEntity", t("config").get(0));
                case "complaintservice/RegisterComplaint" -> stored("complaint", q, "customerId professionalId reason description sessionId appType", "Denúncia registrada.");
                case "branch/GetDetails" -> branchDetails(q.i("branchId"));
                case "branch/GetNearestBranches" -> nearestBranches(Double.parseDouble(q.s("latitude")), Double.parseDouble(q.s("longitude")));
                case "customerservice/FacebookLogin" -> facebookLogin(q.s("facebookId"));
                case "customerservice/GetAddress" -> address(q.s("zipCode"));
                case "customerservice/GetCode" -> ok("s", customer(q.i("customerId")).s("Code"));
                case "customerservice/InviteRegisterCustomer" -> register(q, null, Objects.toString(q.s("code"), ""));
                case "customerservice/InviteSocialRegisterCustomer" -> register(q, q.s("facebookId"), Objects.toString(q.s("code"), ""));
                case "customerservice/Login" -> login(q.s("email"), q.s("password"));
                case "customerservice/RecoverPassword" -> {
                    check(find("customer", "Email", q.s("customerEmail")) != null, "E-mail não cadastrado.");
                    yield ok("Enviamos as instruções para o seu e-mail.", "b", true);
                }
                case "customerservice/RegisterContact" -> {
                    customer(q.i("customerId"));
                    check(!blank(q.s("message")), "Escreva a sua mensagem.");
                    yield stored("contact", q, "customerId subject message", "Mensagem enviada com sucesso.");
                }
                case "customerservice/RegisterCustomer" -> register(q, null, null);
                case "customerservice/SocialRegisterCustomer" -> register(q, q.s("facebookId"), null);
                case "customerservice/UpdateCustomer" -> updateCustomer(q);
                case "customerservice/UpdateCustomerPicture" -> picture(q.i("customerId"), q.s("picture"));
                case "deviceservice/RegisterDevice" -> {
                    check(!blank(q.s("token")), "Token ausente.");
                    t("device").removeIf(d -> q.s("token").equals(d.s("Token")));
                    yield stored("device", q, "token platform appId userId region", "Dispositivo registrado.");
                }
                case "discountservice/ValidateDiscount" -> ok("Cupom válido.", "DiscountVoucherEntity", voucher(q.s("voucherCode"), q.i("customerId")));
                case "packageservice/CalculateInterest" -> ok("[OrderInterestEntity]", interest(q.d("orderAmount")));
                case "packageservice/GetActive" -> ok("[PackageEntity]", filter("package", p -> p.b("IsActive") && inRegion(q.s("region"), p.s("Region"))));
                case "packageservice/GetBalance" -> ok("PackagePurchaseEntity", purchaseView(get("purchase", q.i("purchaseId"), "Compra não encontrada.")));
                case "packageservice/GetCustomerPurchasedPackages" -> ok("[PackagePurchaseEntity]",
                        filter("purchase", p -> p.i("CustomerId") == q.i("customerId")).stream().map(this::purchaseView).toList());
                case "packageservice/PurchasePackage" -> purchasePackage(q);
                case "productservice/GetDetails" -> ok("ProductEntity", get("product", q.i("productId"), "Produto não encontrado."));
                case "productservice/GetOrderDetails" -> ok("OrderEntity", orderView(get("order", q.i("orderId"), "Pedido não encontrado.")));
                case "productservice/GetOrderHistory" -> ok("[OrderEntity]", filter("order", o -> o.i("CustomerId") == q.i("customerId")).stream()
                        .sorted(Comparator.comparing((R o) -> o.s("OrderDate")).reversed()).map(this::orderView).toList());
                case "productservice/GetProductSuggestions" -> {
                    List<R> list = filter("product", p -> p.ids("Services").contains(q.i("serviceId")) && inRegion(q.s("region"), p.s("Region")));
                    check(!list.isEmpty(), "Nenhum produto sugerido para este serviço.");
                    yield ok("[ProductEntity]", list);
                }
                case "productservice/GetProducts" -> ok("[ProductEntity]", filter("product", p -> inRegion(q.s("region"), p.s("Region"))));
                case "productservice/ProcessProductOrder" -> processOrder(q);
                case "productservice/SetOrderNonReceipt" -> nonReceipt(q.i("customerId"), q.i("orderId"), q.s("observation"));
                case "professionalservice/AddFavorite" -> addFavorite(q.i("customerId"), q.i("professionalId"));
                case "professionalservice/DeleteFavorite" -> {
                    t("favorite").removeIf(f -> f.i("CustomerId") == q.i("customerId") && f.i("ProfessionalId") == q.i("professionalId"));
                    yield ok("Profissional removido dos favoritos.", "b", true);
                }
                case "professionalservice/GetFavorite" -> ok("[ProfessionalEntity]", filter("favorite", f -> f.i("CustomerId") == q.i("customerId")).stream()
                        .sorted(Comparator.comparing((R f) -> f.s("MarkedAt")).reversed())
                        .map(f -> professionalView(byId("professional", f.i("ProfessionalId")), q.i("customerId"))).toList());
                case "professionalservice/GetProfessional" -> {
                    R p = find("professional", "Code", q.s("code"));
                    check(p != null, "Profissional não encontrado.");
                    yield ok("ProfessionalEntity", professionalView(p, q.i("customerId")));
                }
                case "professionalservice/GetProfessionalLocation" -> {
                    R p = get("professional", q.i("professionalId"), "Profissional não encontrado.");
                    yield ok("Location", new R().with("Latitude", p.s("CurrentLatitude"), "Longitude", p.s("CurrentLongitude")));
                }
                case "professionalservice/GetProfile" -> profile(q.i("professionalId"), q.i("customerId"));
                case "professionalservice/GetWorkingTimes" -> {
                    get("professional", q.i("professionalId"), "Profissional não encontrado.");
                    List<R> rows = filter("workingtime", w -> w.i("ProfessionalId") == q.i("professionalId"));
                    check(!rows.isEmpty(), "Este profissional não tem horários de atendimento.");
                    yield ok("[ProfessionalWorkingTimesEntity]", rows);
                }
                case "rateservice/GetCustomerRate" -> ok("RateEntity", find("rate", "SessionRequestId", String.valueOf(q.i("sessionId"))));
                case "rateservice/InsertRate" -> insertRate(q);
                case "regionservice/GetAvailableCities" -> ok("[RegionEntity]", cities());
                case "regionservice/GetRegions" -> ok("[RegionEntity]", q.i("professionalId") <= 0 ? t("region")
                        : get("professional", q.i("professionalId"), "Profissional não encontrado.").ids("Regions").stream().map(id -> byId("region", id)).toList());
                case "servicesservice/GetServices" -> ok("[ServiceEntity]", services(q.s("region"), false));
                case "servicesservice/GetSuggestion" -> ok("[ServiceEntity]", services(q.s("region"), true));
                case "sessionrequestservice/CancelSessionRequest" -> cancel(q.i("sessionId"), q.i("customerId"));
                case "sessionrequestservice/GetSessionDetails" -> ok("SessionRequestEntity", sessionView(get("session", q.i("sessionId"), "Sessão não encontrada.")));
                case "sessionrequestservice/GetSessions" -> sessions(q.i("customerId"));
                case "sessionrequestservice/GetUnratedSessions" -> ok("[SessionRequestEntity]", filter("session", s -> s.i("CustomerId") == q.i("customerId")
                        && s.i("Status") == FINISHED && s.i("ProfessionalId") > 0 && find("rate", "SessionRequestId", s.s("Id")) == null)
                        .stream().map(this::sessionView).toList());
                case "sessionrequestservice/NotifyUser" -> ok("b", true);
                case "sessionrequestservice/RequestBranchSession" -> book(q, BRANCH);
                case "sessionrequestservice/RequestProfessionalSession" -> book(q, PROFESSIONAL);
                case "sessionrequestservice/RequestSession" -> book(q, HOME);
                case "walletservice/AddCard" -> addCard(q.s("token"), q.i("customerId"));
                case "walletservice/GetCards" -> {
                    customer(q.i("customerId"));
                    List<R> cards = filter("card", c -> c.i("CustomerId") == q.i("customerId") && c.b("IsActive"));
                    yield new Reply(0, cards.isEmpty() ? "Nenhum cartão cadastrado." : "OK", "[CardEntity]", cards);
                }
                case "walletservice/RemoveCard" -> {
                    card(q.i("cardId"), customer(q.i("customerId"))).put("IsActive", false);
                    yield ok("Cartão removido.", "b", true);
                }
                default -> null;
            };
        } catch (Refusal e) {
            return new Reply(1, e.getMessage(), "s", null);
        } catch (RuntimeException e) {
            return new Reply(1, "Requisição inválida: " + e, "s", null);
        }
    }

    // ---- customers

    private Reply login(String email, String password) {
        R c = find("customer", "Email", email);
        check(c != null && !blank(password) && password.equals(c.s("Password")), "E-mail ou senha inválidos.");
        return ok("Login realizado com sucesso.", "CustomerEntity", c);
    }

    private Reply facebookLogin(String facebookId) {
        R c = blank(facebookId) ? null : find("customer", "FacebookId", facebookId);
        return c == null ? new Reply(2, "Conta do Facebook não cadastrada.", "s", null) : ok("Login realizado com sucesso.", "CustomerEntity", c);
    }

    /** Registers a customer, with a Facebook id and/or the invite code of another customer when given. */
    private Reply register(StubServer.Req q, String facebookId, String invite) {
        String name = q.s("name"), email = q.s("email"), password = q.s("password");
        check(!blank(name) && !blank(email) && email.contains("@"), "Informe nome e e-mail válidos.");
        check(facebookId != null || !blank(password), "Informe uma senha.");
        check(find("customer", "Email", email) == null, "Este e-mail já está cadastrado.");
        check(facebookId == null || !blank(facebookId) && find("customer", "FacebookId", facebookId) == null, "Esta conta do Facebook já está cadastrada.");
        check(invite == null || find("customer", "Code", invite) != null, "Código de convite inválido.");
        R c = add("customer", new R().with("Name", name, "Email", email, "Password", password, "Phone", q.s("phone"), "CameFrom", q.s("cameFrom"),
                "FacebookId", facebookId, "InvitedBy", invite, "IsActive", true, "RegisterDate", ISO.format(LocalDateTime.now())));
        String first = Normalizer.normalize(name.trim().split("\\s+")[0], Normalizer.Form.NFD).replaceAll("[^A-Za-z]", "").toUpperCase();
        c.put("Code", first.substring(0, Math.min(6, first.length())) + c.i("Id"));
        return ok("Cadastro realizado com sucesso.", "CustomerEntity", c);
    }

    private Reply updateCustomer(StubServer.Req q) {
        R c = customer(q.i("customerId"));
        String email = q.s("email"), document = q.s("document");
        check(!blank(q.s("name")) && !blank(email), "Informe nome e e-mail.");
        R other = find("customer", "Email", email);
        check(other == null || other == c, "Este e-mail já está cadastrado.");
        check(blank(document) || document.replaceAll("\\D", "").length() == 11, "CPF inválido.");
        for (String f : "name email document phone gender birthdate zipCode address number complement district state city".split(" ")) {
            if (q.s(f) != null) c.put(Character.toUpperCase(f.charAt(0)) + f.substring(1), q.s(f));
        }
        if (!blank(q.s("password"))) c.put("Password", q.s("password"));
        if (c.s("Document") != null && c.i("PaymentId") == 0) {
            c.put("PaymentId", 1 + t("customer").stream().mapToInt(r -> r.i("PaymentId")).max().orElse(5000));
        }
        return ok("Dados atualizados com sucesso.", "CustomerEntity", c);
    }

    private Reply picture(int customerId, String base64) {
        customer(customerId);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(Objects.toString(base64, ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        check(image.length > 0, "Imagem inválida.");
        pictures.put(customerId, image);
        return ok("Foto atualizada.", "b", true);
    }

    /** The picture uploaded for a customer, by customer id or by Facebook id; null when none. */
    byte[] picture(String customerId, String facebookId) {
        R c = facebookId != null ? find("customer", "FacebookId", facebookId) : customerId != null && customerId.matches("\\d+") ? byId("customer", Integer.parseInt(customerId)) : null;
        return c == null ? null : pictures.get(c.i("Id"));
    }

    private Reply address(String zipCode) {
        String digits = Objects.toString(zipCode, "").replaceAll("\\D", "");
        R a = t("cep").stream().filter(r -> r.s("ZipCode").replaceAll("\\D", "").equals(digits)).findFirst().orElse(null);
        check(a != null, "CEP não encontrado.");
        return ok("Endereço encontrado.", "AddressEntity", a);
    }

    // ---- branches, regions, services

    private Reply branchDetails(int id) {
        R b = byId("branch", id);
        if (b == null) return new Reply(1, "Unidade não encontrada.", "BranchEntity", new R().with("Hours", List.of(), "OfferedServices", List.of()));
        return ok("BranchEntity", branchView(b, null));
    }

    private Reply nearestBranches(double latitude, double longitude) {
        return ok("[BranchEntity]", t("branch").stream().map(b -> branchView(b, km(latitude, longitude, b.d("Latitude"), b.d("Longitude"))))
                .sorted(Comparator.comparingDouble(b -> b.d("Distance"))).toList());
    }

    private R branchView(R b, Double distance) {
        return b.copy().with("Hours", filter("hour", h -> h.i("BranchId") == b.i("Id")),
                "OfferedServices", b.ids("Services").stream().map(id -> serviceView(byId("service", id), b.s("City") + "/" + b.s("State"))).toList(),
                "Distance", distance == null ? null : round2(distance));
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<R> cities() {
        Map<String, R> cities = new LinkedHashMap<>();
        for (R r : t("region")) cities.putIfAbsent(r.s("City") + "/" + r.s("State"), r.copy().with("District", null, "RegionName", null));
        return new ArrayList<>(cities.values());
    }

    /** A filter "City/UF" (or "City", or blank for all) against a region written "City/UF". */
    static boolean inRegion(String filter, String region) {
        if (blank(filter)) return true;
        if (region == null) return false;
        String[] f = filter.split("/"), r = region.split("/");
        return f[0].trim().equalsIgnoreCase(r[0].trim()) && (f.length < 2 || r.length < 2 || f[1].trim().equalsIgnoreCase(r[1].trim()));
    }

    private List<R> services(String region, boolean suggested) {
        return filter("service", s -> (!suggested || s.b("Suggested"))
                && !filter("variation", v -> v.i("ServiceId") == s.i("Id") && inRegion(region, v.s("Region"))).isEmpty())
                .stream().map(s -> serviceView(s, region)).toList();
    }

    /** A service with its variations in the region (all of them when it has none there). */
    private R serviceView(R s, String region) {
        List<R> all = filter("variation", v -> v.i("ServiceId") == s.i("Id"));
        List<R> here = all.stream().filter(v -> inRegion(region, v.s("Region"))).toList();
        return s.copy().with("Variations", here.isEmpty() ? all : here);
    }

    // ---- professionals, favourites, rates

    private Reply profile(int professionalId, int customerId) {
        R p = byId("professional", professionalId);
        if (p == null) return new Reply(1, "Profissional não encontrado.", "ProfessionalEntity", new R().with("ProvidedServices", List.of()));
        return ok("ProfessionalEntity", professionalView(p, customerId));
    }

    /** A professional as one customer sees it: score with the stored rates, favourite flag, services in its first region (and the suggested ones among them). */
    private R professionalView(R p, int customerId) {
        double sum = p.d("RateScore") * p.i("RateCount");
        int count = p.i("RateCount");
        for (R r : filter("rate", r -> r.i("ProfessionalId") == p.i("Id"))) {
            sum += r.d("GeneralRate");
            count++;
        }
        R favourite = filter("favorite", f -> f.i("CustomerId") == customerId && f.i("ProfessionalId") == p.i("Id")).stream().findFirst().orElse(null);
        R region = p.ids("Regions").isEmpty() ? null : byId("region", p.ids("Regions").get(0));
        List<R> services = p.ids("Services").stream().map(id -> serviceView(byId("service", id), region == null ? null : region.s("City") + "/" + region.s("State"))).toList();
        return p.copy().with("RateScore", count == 0 ? 0.0 : round2(sum / count), "RateCount", count, "IsFavorite", favourite != null,
                "MarkedAsFavoriteAt", favourite == null ? null : favourite.s("MarkedAt"), "ProvidedServices", services,
                "OfferedServices", services.stream().map(s -> s.s("Title")).collect(Collectors.joining(", ")),
                "SuggestedServices", services.stream().filter(s -> s.b("Suggested")).toList());
    }

    private Reply addFavorite(int customerId, int professionalId) {
        customer(customerId);
        get("professional", professionalId, "Profissional não encontrado.");
        if (filter("favorite", f -> f.i("CustomerId") == customerId && f.i("ProfessionalId") == professionalId).isEmpty()) {
            add("favorite", new R().with("CustomerId", customerId, "ProfessionalId", professionalId, "MarkedAt", ISO_MS.format(LocalDateTime.now())));
        }
        return ok("Profissional adicionado aos favoritos.", "b", true);
    }

    private Reply insertRate(StubServer.Req q) {
        R s = get("session", q.i("sessionId"), "Sessão não encontrada.");
        check(s.i("CustomerId") == q.i("customerId") && s.i("ProfessionalId") > 0, "Sessão não encontrada.");
        check(s.i("Status") == FINISHED, "Só é possível avaliar sessões finalizadas.");
        int punctuality = q.i("punctuality"), quality = q.i("technicalQuality"), ethic = q.i("ethic");
        check(Math.min(punctuality, Math.min(quality, ethic)) >= 1 && Math.max(punctuality, Math.max(quality, ethic)) <= 5, "As notas vão de 1 a 5.");
        R r = find("rate", "SessionRequestId", s.s("Id"));
        if (r == null) r = add("rate", new R());
        r.with("Punctuality", punctuality, "TechnicalQuality", quality, "Ethic", ethic, "CustomerId", s.i("CustomerId"), "ProfessionalId", s.i("ProfessionalId"),
                "Comment", q.s("comment"), "PerformedDate", ISO.format(LocalDateTime.now()), "GeneralRate", round2((punctuality + quality + ethic) / 3.0),
                "SessionRequestId", s.i("Id"));
        return ok("Avaliação registrada. Obrigado!", "RateEntity", r);
    }

    // ---- sessions

    /** Creates and prices a session: at home, at a branch, or with the professional whose code is given. */
    private Reply book(StubServer.Req q, int kind) {
        R c = customer(q.i("customerId"));
        LocalDateTime date;
        try {
            date = LocalDateTime.parse(q.s("sessionDate"), APP);
        } catch (RuntimeException e) {
            throw new Refusal("Data da sessão inválida.");
        }
        int hours = t("config").get(0).i("MinimumSessionRequestTime");
        check(!date.isBefore(LocalDateTime.now().plusHours(hours)), "Agende com pelo menos " + hours + " horas de antecedência.");
        R service = get("service", q.i("mainServiceId"), "Serviço não encontrado.");
        R main = byId("variation", q.i("mainVariationId"));
        check(main != null && main.i("ServiceId") == service.i("Id"), "Duração do serviço inválida.");
        R s = new R().with("CustomerId", c.i("Id"), "MainServiceId", service.i("Id"), "MainVariationId", main.i("Id"), "SessionDate", ISO.format(date),
                "SelectedGender", q.s("gender"), "FullAddress", q.s("fullAddress"), "HasStretcher", q.b("hasStretcher"), "HasTowels", q.b("hasTowel"),
                "HasParking", q.b("hasParking"), "HasStairs", q.b("hasStairs"), "Observation", q.s("observation"), "Status", REQUESTED,
                "RequestDate", ISO_MS.format(LocalDateTime.now()), "Installments", Math.max(1, q.i("installments")));
        if (kind == BRANCH) {
            R b = get("branch", q.i("branchId"), "Unidade não encontrada.");
            check(b.ids("Services").contains(service.i("Id")), "Este serviço não é oferecido nesta unidade.");
            s.with("BranchId", b.i("Id"), "Latitude", b.s("Latitude"), "Longitude", b.s("Longitude"));
        } else {
            Matcher cep = CEP.matcher(Objects.toString(q.s("fullAddress"), ""));
            R place = cep.find() ? t("cep").stream().filter(r -> r.s("ZipCode").replace("-", "").equals(cep.group().replace("-", ""))).findFirst().orElse(null) : null;
            if (place != null) s.with("Latitude", place.s("Latitude"), "Longitude", place.s("Longitude"));
        }
        if (kind == PROFESSIONAL) {
            R p = find("professional", "Code", q.s("code"));
            check(p != null, "Profissional não encontrado.");
            s.with("ProfessionalId", p.i("Id"), "RequestedProfessionalId", p.i("Id"));
        }
        List<String> extras = new ArrayList<>();
        for (StubServer.Req extra : q.items("additionalServices")) {
            List<StubServer.Req> variations = extra.items("Variations");
            R v = variations.isEmpty() ? null : byId("variation", variations.get(0).i("Id"));
            check(v != null && v.i("ServiceId") == extra.i("Id"), "Serviço adicional inválido.");
            extras.add(v.s("Id"));
        }
        s.put("Extras", String.join(",", extras));
        if (q.i("productId") > 0) s.put("ProductId", get("product", q.i("productId"), "Produto não encontrado.").i("Id"));
        R card = card(q.i("cardId"), c);
        s.put("CardId", card.i("Id"));
        R voucher = null;
        if (!blank(q.s("discountVoucher"))) {
            voucher = usable(voucher(q.s("discountVoucher"), c.i("Id")));
            int type = voucher.i("SessionRequestType");
            check(type != 2 || kind != BRANCH, "Cupom válido apenas para atendimento em domicílio.");
            check(type != 3 || kind == BRANCH, "Cupom válido apenas para atendimento no spa.");
            if (voucher.s("StartUsageTime") != null) {
                LocalTime time = date.toLocalTime();
                check(!time.isBefore(LocalTime.parse(voucher.s("StartUsageTime"))) && !time.isAfter(LocalTime.parse(voucher.s("EndUsageTime"))),
                        "Cupom válido apenas das " + voucher.s("StartUsageTime") + " às " + voucher.s("EndUsageTime") + ".");
            }
            s.put("VoucherId", voucher.i("Id"));
        }
        add("session", s);
        price(s);
        if (s.i("ProductId") > 0) s.put("OrderId", newOrder(c.i("Id"), card.i("Id"), List.of(new int[]{s.i("ProductId"), 1}), null).i("Id"));
        if (voucher != null) voucher.put("UsageQuantity", voucher.i("UsageQuantity") + 1);
        return ok("Sessão solicitada com sucesso.", "SessionRequestEntity", sessionView(s));
    }

    /** Main variation price + additional services + product − voucher discount, with the interest of the installments. */
    private void price(R s) {
        double main = byId("variation", s.i("MainVariationId")).d("Price"), services = main;
        for (int id : s.ids("Extras")) services += byId("variation", id).d("Price");
        R product = byId("product", s.i("ProductId"));
        double productPrice = product == null ? 0 : unitPrice(product);
        int installments = Math.max(1, s.i("Installments"));
        s.with("MainServiceValue", main, "AdditionalServiceValue", round2(services - main), "ProductsValue", productPrice, "ProductPrice", productPrice,
                "Quantity", product == null ? 0 : 1, "Installments", installments,
                "SessionTotalValue", withInterest(discounted(byId("voucher", s.i("VoucherId")), services, productPrice), installments));
    }

    /** A total after a voucher: DiscountType 1 on everything, 2 on the services, 3 on the products. */
    static double discounted(R voucher, double services, double products) {
        if (voucher == null) return services + products;
        int type = voucher.i("DiscountType");
        double base = type == 2 ? services : type == 3 ? products : services + products;
        double off = voucher.b("IsPercentage") ? base * voucher.d("DiscountValue") / 100 : voucher.d("DiscountValue");
        return round2(services + products - Math.min(base, off));
    }

    private double withInterest(double total, int installments) {
        R row = find("interest", "installment", String.valueOf(installments));
        return row == null ? total : round2(total * (1 + installments * row.d("interestTax") / 100));
    }

    private R sessionView(R s) {
        R service = byId("service", s.i("MainServiceId")), main = byId("variation", s.i("MainVariationId")), c = byId("customer", s.i("CustomerId"));
        R p = byId("professional", s.i("ProfessionalId")), product = byId("product", s.i("ProductId")), card = byId("card", s.i("CardId"));
        String requested = s.s("RequestDate");
        return s.copy().with("MainServiceTitle", service.s("Title"), "MainVariationExecutionTime", main.i("ExecutionTime"), "MainVariantPrice", main.d("Price"),
                "CustomerName", c.s("Name"), "CustomerDocument", c.s("Document"), "CustomerGender", c.s("Gender"), "ProfessionalName", p == null ? null : p.s("Name"),
                "ProductName", product == null ? null : product.s("Title"), "CardLastFourDigits", card == null ? null : card.s("LastDigits"),
                "CardBrand", card == null ? null : card.s("Brand"), "Discount", byId("voucher", s.i("VoucherId")),
                "StatusName", statusName("sessionstatus", s.i("Status")), "RequestDate", requested != null && requested.length() == 19 ? requested + ".000" : requested,
                "AdditionalServices", s.ids("Extras").stream().map(id -> byId("variation", id))
                        .map(v -> byId("service", v.i("ServiceId")).copy().with("Variations", List.of(v))).toList());
    }

    private Reply sessions(int customerId) {
        customer(customerId);
        String now = ISO.format(LocalDateTime.now());
        List<R> mine = filter("session", s -> s.i("CustomerId") == customerId).stream().sorted(Comparator.comparing((R s) -> s.s("SessionDate"))).toList();
        Predicate<R> upcoming = s -> s.s("SessionDate").compareTo(now) >= 0 && s.i("Status") != CANCELLED;
        List<R> previous = new ArrayList<>(mine.stream().filter(upcoming.negate()).map(this::sessionView).toList());
        Collections.reverse(previous);
        return ok("SessionLists", new R().with("UpcomingSessions", mine.stream().filter(upcoming).map(this::sessionView).toList(),
                "PreviousSessions", previous));
    }

    private Reply cancel(int sessionId, int customerId) {
        R s = get("session", sessionId, "Sessão não encontrada.");
        check(s.i("CustomerId") == customerId, "Sessão não encontrada.");
        check(s.i("Status") != FINISHED && s.i("Status") != CANCELLED, "Esta sessão não pode mais ser cancelada.");
        s.with("Status", CANCELLED, "CancellationSource", 1, "CancellationDate", ISO.format(LocalDateTime.now()));
        return ok("Sessão cancelada.", "SessionRequestEntity", sessionView(s));
    }

    // ---- vouchers, packages, products and orders

    /** A voucher the customer may use: known, of no other customer, not used up. */
    private R voucher(String code, int customerId) {
        R v = find("voucher", "Code", code);
        check(v != null && (v.i("CustomerId") == 0 || v.i("CustomerId") == customerId), "Cupom inválido.");
        check(v.i("UsageLimit") == 0 || v.i("UsageQuantity") < v.i("UsageLimit"), "Este cupom atingiu o limite de uso.");
        return v;
    }

    private static R usable(R voucher) {
        check(voucher.s("ExpirationDate") == null || LocalDateTime.parse(voucher.s("ExpirationDate")).isAfter(LocalDateTime.now()), "Cupom expirado.");
        return voucher;
    }

    private List<R> interest(double amount) {
        return t("interest").stream().map(r -> {
            int n = r.i("installment");
            double total = round2(amount * (1 + n * r.d("interestTax") / 100));
            return new R().with("installment", n, "totalAmount", total, "installmentAmount", round2(total / n), "interestTax", r.d("interestTax"), "Id", n);
        }).toList();
    }

    private Reply purchasePackage(StubServer.Req q) {
        R pkg = get("package", q.i("packageId"), "Pacote não encontrado.");
        check(pkg.b("IsActive"), "Este pacote não está mais à venda.");
        R c = customer(q.i("customerId")), card = card(q.i("cardId"), c);
        int amount = Math.max(1, q.i("amount"));
        LocalDateTime now = LocalDateTime.now();
        R purchase = add("purchase", new R().with("CustomerId", c.i("Id"), "PackageId", pkg.i("Id"), "Amount", amount, "PurchaseDate", ISO.format(now),
                "CardId", card.i("Id"), "Installments", Math.max(1, q.i("installments"))));
        R v = add("voucher", new R().with("Code", "PACOTE" + purchase.i("Id"), "CustomerId", c.i("Id"), "DiscountType", 2, "IsPercentage", true,
                "DiscountValue", 100, "SessionRequestType", 1, "ExpirationDate", ISO.format(now.plusDays(pkg.i("ValidityDays") > 0 ? pkg.i("ValidityDays") : 365)),
                "UsageLimit", pkg.i("Sessions") * amount, "UsageQuantity", 0));
        purchase.put("DiscountVoucherId", v.i("Id"));
        return ok("Pacote comprado com sucesso.", "PackagePurchaseEntity", purchaseView(purchase));
    }

    /** A purchase with its package, customer and voucher; Balance is the value of the sessions left. */
    private R purchaseView(R p) {
        R pkg = byId("package", p.i("PackageId")), c = byId("customer", p.i("CustomerId")), v = byId("voucher", p.i("DiscountVoucherId"));
        double left = (double) (v.i("UsageLimit") - v.i("UsageQuantity")) / Math.max(1, v.i("UsageLimit"));
        return p.copy().with("CustomerName", c.s("Name"), "CustomerDocument", c.s("Document"), "PackageTitle", pkg.s("Title"), "PackagePrice", pkg.d("Price"),
                "PackageSalePrice", pkg.d("SalePrice"), "Description", pkg.s("Description"), "VoucherCode", v.s("Code"), "DiscountVoucher", v,
                "Balance", round2(unitPrice(pkg) * p.i("Amount") * left));
    }

    private Reply processOrder(StubServer.Req q) {
        R c = customer(q.i("customerId")), card = card(q.i("cardId"), c);
        List<int[]> items = q.items("cart").stream().map(item -> new int[]{item.i("ProductId"), item.i("Quantity")}).toList();
        check(!items.isEmpty(), "Seu carrinho está vazio.");
        R voucher = null;
        if (!blank(q.s("discountVoucher"))) {
            voucher = usable(voucher(q.s("discountVoucher"), c.i("Id")));
            check(voucher.i("DiscountType") != 2, "Este cupom não vale para produtos.");
        }
        R order = newOrder(c.i("Id"), card.i("Id"), items, voucher);
        if (voucher != null) voucher.put("UsageQuantity", voucher.i("UsageQuantity") + 1);
        return ok("Pedido realizado com sucesso.", "OrderEntity", orderView(order));
    }

    private R newOrder(int customerId, int cardId, List<int[]> items, R voucher) {
        R order = new R().with("Id", nextId("order"), "CustomerId", customerId, "CardId", cardId, "OrderDate", ISO.format(LocalDateTime.now()),
                "GeneralStatusId", ORDER_PLACED, "VoucherId", voucher == null ? null : voucher.i("Id"));
        fillOrder(order, items, voucher);
        t("order").add(order);
        return order;
    }

    /** Prices the items (productId, quantity) from the catalogue into the order's Cart and Amount. */
    private void fillOrder(R order, List<int[]> items, R voucher) {
        List<R> cart = new ArrayList<>();
        double total = 0;
        for (int[] item : items) {
            R p = byId("product", item[0]);
            check(p != null && item[1] > 0, "Produto inválido no carrinho.");
            double amount = round2(unitPrice(p) * item[1]);
            total += amount;
            cart.add(new R().with("ProductId", item[0], "Quantity", item[1], "Amount", amount, "OrderId", order.i("Id"), "ProductName", p.s("Title"),
                    "Id", order.i("Id") * 100 + cart.size() + 1));
        }
        order.with("Cart", cart, "Amount", discounted(voucher, 0, round2(total)));
    }

    @SuppressWarnings("unchecked")
    private R orderView(R o) {
        for (R item : (List<R>) o.get("Cart")) item.put("Status", o.i("GeneralStatusId"));
        return o.copy().with("GeneralStatus", statusName("orderstatus", o.i("GeneralStatusId")));
    }

    private Reply nonReceipt(int customerId, int orderId, String observation) {
        R o = get("order", orderId, "Pedido não encontrado.");
        check(o.i("CustomerId") == customerId, "Pedido não encontrado.");
        check(Set.of(1, 2, 7).contains(o.i("GeneralStatusId")), "Este pedido não pode ser marcado como não recebido.");
        o.with("GeneralStatusId", ORDER_NOT_RECEIVED, "Observation", observation);
        return ok("Ocorrência registrada. Entraremos em contato.", "b", true);
    }

    // ---- cards

    private R card(int cardId, R customer) {
        R card = byId("card", cardId);
        check(card != null && card.b("IsActive") && card.i("CustomerId") == customer.i("Id"), "Cartão inválido.");
        return card;
    }

    /** Attaches to the customer the card that the gateway stored under the token. */
    private Reply addCard(String token, int customerId) {
        R c = customer(customerId);
        R stored = find("gateway", "id", token);
        check(stored != null, "Cartão não encontrado.");
        check(stored.i("customer_id") == c.i("PaymentId"), "Este cartão não pertence a este cliente.");
        R card = find("card", "Token", token);
        if (card == null) {
            String expiry = stored.s("expiration_date");
            card = add("card", new R().with("Token", token, "LastDigits", stored.s("last_digits"), "Brand", stored.s("brand"),
                    "ExpMonth", expiry.substring(0, 2), "ExpYear", expiry.substring(2), "CustomerId", customerId));
        }
        card.put("IsActive", true);
        return ok("Cartão cadastrado com sucesso.", "CardEntity", card);
    }

    /** The gateway's POST /cards: checks and keeps a card (JSON fields as sent; customer_id is the customer's PaymentId); refusals throw a Refusal with the reason. */
    R gatewayCard(Map<String, String> in) {
        String number = Objects.toString(in.get("card_number"), "").replaceAll("[\\s-]", ""), holder = in.get("card_holder_name");
        String expiry = Objects.toString(in.get("card_expiration_date"), ""), cvv = Objects.toString(in.get("card_cvv"), "");
        int customerId = Integer.parseInt(Objects.toString(in.get("customer_id"), "0"));
        check(find("customer", "PaymentId", String.valueOf(customerId)) != null, "Cliente não encontrado.");
        check(number.matches("\\d{13,19}") && luhn(number), "Número do cartão inválido.");
        check(!blank(holder), "Informe o nome do titular do cartão.");
        check(expiry.matches("(0[1-9]|1[0-2])\\d\\d"), "Data de validade inválida (use MMAA).");
        check(!YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now()), "Cartão vencido.");
        check(cvv.matches("\\d{3,4}"), "Código de segurança inválido.");
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        R card = new R().with("object", "card", "id", "card_" + (t("gateway").size() + 1), "brand", brand(number), "first_digits", number.substring(0, 6),
                "last_digits", number.substring(number.length() - 4), "holder_name", holder.trim(), "expiration_date", expiry, "valid", true,
                "country", "BRAZIL", "date_created", now, "date_updated", now, "fingerprint", fingerprint(number));
        t("gateway").add(card.copy().with("customer_id", customerId));
        return card;
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int n = 0; n < number.length(); n++) {
            int digit = number.charAt(number.length() - 1 - n) - '0';
            if (n % 2 == 1 && (digit *= 2) > 9) digit -= 9;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    static String brand(String number) {
        if (number.matches("(4011|4312|4389|4514|4576|5041|5066|5067|509|6277|6362|6363|650|6516|6550)\\d*")) return "elo";
        if (number.matches("(606282|3841)\\d*")) return "hipercard";
        if (number.matches("3[47]\\d*")) return "amex";
        if (number.matches("3(0[0-5]|[68])\\d*")) return "diners";
        if (number.matches("(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720))\\d*")) return "mastercard";
        if (number.startsWith("4")) return "visa";
        if (number.matches("(6011|65)\\d*")) return "discover";
        return "unknown";
    }

    private static String fingerprint(String number) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(number.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int n = 0; n < 12; n++) hex.append(String.format("%02x", hash[n]));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    private List<R> t(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private List<R> filter(String kind, Predicate<R> test) {
        return t(kind).stream().filter(test).collect(Collectors.toList());
    }

    private R byId(String kind, int id) {
        for (R r : t(kind)) if (r.i("Id") == id) return r;
        return null;
    }

    private R get(String kind, int id, String missing) {
        R r = byId(kind, id);
        check(r != null, missing);
        return r;
    }

    private R customer(int id) {
        return get("customer", id, "Cliente não encontrado.");
    }

    /** The first record whose key equals the value, ignoring case; null for a null value. */
    private R find(String kind, String key, String value) {
        if (value == null) return null;
        for (R r : t(kind)) if (value.trim().equalsIgnoreCase(r.s(key))) return r;
        return null;
    }

    private int nextId(String kind) {
        return 1 + t(kind).stream().mapToInt(r -> r.i("Id")).max().orElse(0);
    }

    private R add(String kind, R r) {
        r.put("Id", nextId(kind));
        t(kind).add(r);
        return r;
    }

    private Reply stored(String kind, StubServer.Req q, String names, String message) {
        R r = new R();
        for (String n : names.split(" ")) r.put(Character.toUpperCase(n.charAt(0)) + n.substring(1), q.s(n));
        add(kind, r.with("Date", ISO.format(LocalDateTime.now())));
        return ok(message, "b", true);
    }

    private String statusName(String kind, int id) {
        R r = byId(kind, id);
        return r == null ? null : r.s("Name");
    }

    static double unitPrice(R item) {
        return item.d("SalePrice") > 0 ? item.d("SalePrice") : item.d("Price");
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static void check(boolean ok, String refusal) {
        if (!ok) throw new Refusal(refusal);
    }

    static Reply ok(String type, Object data) {
        return new Reply(0, "OK", type, data);
    }

    static Reply ok(String message, String type, Object data) {
        return new Reply(0, message, type, data);
    }

    /** A data-file value, with a date relative to now (+3d, -5d 09:12, +2h) written out as yyyy-MM-ddTHH:mm:ss. */
    private static String relative(String value) {
        Matcher m = RELATIVE.matcher(value);
        if (!m.matches()) return value;
        LocalDateTime t = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        t = m.group(2).equals("d") ? t.plusDays(Long.parseLong(m.group(1))) : t.plusHours(Long.parseLong(m.group(1)));
        if (m.group(3) != null) t = t.withHour(Integer.parseInt(m.group(3))).withMinute(Integer.parseInt(m.group(4))).withSecond(0);
        return ISO.format(t);
    }
}
