(function () {
    var status = document.getElementById('status');
    var screen = document.getElementById('screen');
    var port = document.body.getAttribute('data-ws-port');
    var socket = new WebSocket('ws://' + location.hostname + ':' + port);

    socket.onmessage = function (event) {
        var data = event.data;
        if (typeof data === 'string' && data.indexOf('data:image/jpeg;base64,') === 0) {
            screen.src = data;
            return;
        }
        try {
            var message = JSON.parse(data);
            if (message.type === 'connected') {
                status.textContent = message.message;
            }
        } catch (e) {
        }
    };
    socket.onclose = function () {
        status.textContent = '连接已断开';
    };
    socket.onerror = function () {
        status.textContent = '连接失败';
    };
})();
