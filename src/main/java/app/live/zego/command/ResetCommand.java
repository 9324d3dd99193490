package app.live.zego.command;

/**
 * 重置指令
 */
public class ResetCommand extends LiveCommand {
}
