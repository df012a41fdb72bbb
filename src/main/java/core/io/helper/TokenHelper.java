/*
 * Issues and verifies HS256-signed JWTs with jjwt. Every call shares one static base64 secret and
 * one static lifetime. The secret is a random key generated when the class loads, so tokens verify
 * only within the same JVM unless setSecret installs a shared value before use.
 */
package core.io.helper;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.security.Key;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TokenHelper {

  private static Logger logger = LoggerFactory.getLogger(TokenHelper.class);


  /**
   * setSecret must also receive base64 text, because every use decodes this value with
   * parseBase64Binary.
   */
  private static String SECRET = DatatypeConverter
      .printBase64Binary(MacProvider.generateKey().getEncoded());

  /**
   * In milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which is 24 hours. A change affects only
   * tokens created afterwards.
   */
  private static int expiredIn = 1000 * 60 * 60 * 24;

  public static void expiredIn(int millis) {

    logger.info(new StringBuilder("new expired for new token is ").append(millis).toString());
    expiredIn = millis;

  }

  public static int getExpiredIn() {

    return expiredIn;
  }


  public static void setSecret(String secret) {

    if (secret == null) {
      throw new RuntimeException();
    }

    logger.info("override secret for generated token");
    SECRET = secret;

  }

  public static String createToken(String id, String issuer, String subject) {

    return createToken(id, issuer, subject, expiredIn);

  }

  public static Map<String, Object> createTokenObj(String subject) {

    String token = createToken("io", "io", subject);

    Map<String, Object> tokenObj = new HashMap<>();
    tokenObj.put("access_token", token);
    // Reports the lifetime in milliseconds, 86400000 by default.
    tokenObj.put("expires_in", getExpiredIn());
    tokenObj.put("scope", null);
    tokenObj.put("token_type", "Bearer");
    tokenObj.put("status", "success");

    return tokenObj;
  }

  public static String createToken(String id, String issuer, String subject, long ttlMillis) {

    SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;

    long nowMillis = System.currentTimeMillis();
    Date now = new Date(nowMillis);

    byte[] apiKeySecretBytes = DatatypeConverter.parseBase64Binary(SECRET);
    Key signingKey = new SecretKeySpec(apiKeySecretBytes, signatureAlgorithm.getJcaName());

    // The subject must be non-null and is uppercased, so user1 is stored as USER1.
    JwtBuilder builder = Jwts.builder().setId(id).setIssuedAt(now).setSubject(subject.toUpperCase())
        .setIssuer(issuer)
        .signWith(signatureAlgorithm, signingKey);

    // A negative ttl leaves out the exp claim, which gives a token with no expiry.
    if (ttlMillis >= 0) {
      long expMillis = nowMillis + ttlMillis;
      Date exp = new Date(expMillis);
      builder.setExpiration(exp);
    }
    return builder.compact();
  }

  public static Claims parseToken(String token) {
    return Jwts.parser()
        .setSigningKey(DatatypeConverter.parseBase64Binary(SECRET))
        .parseClaimsJws(token).getBody();
  }

  public static Claims parseTokenFromHeader(String header) {
    // Expects "Bearer <token>"; a header without a space throws ArrayIndexOutOfBoundsException.
    String token = header.split(" ")[1];

    return Jwts.parser()
        .setSigningKey(DatatypeConverter.parseBase64Binary(SECRET))
        .parseClaimsJws(token).getBody();
  }

  public static String getUserFromToken(String header) {

    try {

      String token = header.split(" ")[1];

      Claims claims = parseToken(token);
      return claims.getSubject().toUpperCase();

    } catch (Exception e) {
      return "";
    }

  }

}
