/*
 * Jackson deserializer for untyped values. It turns string tokens shaped like a timestamp, a date
 * or a time into java.sql values through ObjectHelper. Every other token, and any string that fits
 * no pattern, goes to Jackson's default untyped handling.
 */
package core.io.helper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonTokenId;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.UntypedObjectDeserializer;

import java.io.IOException;
import java.text.ParseException;

class CustomObjectDeserializer extends UntypedObjectDeserializer {

  private static final long serialVersionUID = 1L;

  public CustomObjectDeserializer() {
    super(null, null);
  }

  @Override
  public Object deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {

    if (parser.getCurrentTokenId() == JsonTokenId.ID_STRING) {

      String value = parser.getText();

      try {

        // Returns a Timestamp, Date or Time from the first pattern that fits, and throws
        // ParseException when none fit, as for "hello".
        return ObjectHelper.tryParseToDateTime(value);

      } catch (ParseException e) {
        // not a date or time; fall back to default handling
      }
    }
    return super.deserialize(parser, context);
  }

}
