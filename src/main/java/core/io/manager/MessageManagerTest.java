package core.io.manager;

public class MessageManagerTest {
}
