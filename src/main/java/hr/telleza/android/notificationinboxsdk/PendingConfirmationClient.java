package hr.telleza.android.notificationinboxsdk;

import hr.telleza.android.notificationinboxsdk.response.PendingConfirmationListResponse;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import app.json.stream.JsonException;
import app.net.http.UntrustedCertificateException;

/**
 * The call is synchronous: it blocks until the response has been read and parsed.
 * Request-building, transport, parsing and server-reported errors arrive as TokenException.
 * Certificate and stream JSON failures can also be thrown directly.
 */
public interface PendingConfirmationClient {

    /**
     * Sinkrono dohvaća obaviještenja koja čekaju potvrdu. Kod dohvata je moguće filtrirati obaviještenja s obzirom na tip.
     *
     * @param clientInfo                   vrijednost koja se šalje u upitu za dohvat obavijesti.
     * @param applicationInfo              vrijednost koja se šalje u upitu za dohvat obavijesti.
     * @param notificationQuery            dodatni parametri koji određuju koje događaje treba dohvatiti.
     * @return #{@link PendingConfirmationListResponse} model odgovora s brojem i listom obaviještenja koja čekaju potvrdu.
     * @throws TokenException greška u izgradnji upita, komunikaciji ili greška koju je vratio server.
     */
     PendingConfirmationListResponse fetchPendingConfirmations(String clientInfo, String applicationInfo, NotificationQuery notificationQuery) throws UntrustedCertificateException, JsonException, TokenException;
}
