package core.io.helper;

public class JsonHelperTest {


}
