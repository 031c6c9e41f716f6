/*
 * Holds the namespace URI strings for the XML parts of the provisioning request: XML signature,
 * XML encryption, the protocol and key container schemas, key derivation, PKCS#5 and schema
 * instance.
 */
package app.fensanix.model;

/**
 * Saves namespaces which can be used for building client key provisioning request
 */

public class Namespaces {
    public static String xmldsigNamespace = "http://www.org.w3.org/2000/09/xmldsig#";
    public static String fensanixNamespace = "urn:ietf:params:xml:ns:ietf.params.xml.ns.velbetia:fensanix";
    public static String xmlEncNamespace = "http://www.org.w3.org/2001/04/xmlenc#";
    public static String pskcNamespace = "urn:ietf:params:xml:ns:ietf.params.xml.ns.velbetia:pskc";
    public static String derivedKeyNamespace = "http://www.w3.org/2009/xmlsec-derivedkey#";
    /**
     * Differs from xmlEncNamespace only in the host part; each is kept as its own separate string.
     */
    public static String xmlEncNamespaceAlt = "http://www.w3.org/2001/04/xmlenc#";
    public static String pkcs5Namespace = "http://www.rsasecurity.com/rsalabs/pkcs/schemas/pkcs-5v2-0#";
    public static String xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";
}
